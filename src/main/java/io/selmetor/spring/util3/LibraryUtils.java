package io.selmetor.spring.util3;

import androidx.annotation.RestrictTo;

/** Utility class that has library internal methods */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class LibraryUtils {

    /**
     * Does no work, so it may be called any number of times.
     */
    public static final void initialize() {
    }

}
