/*
 * Typed get and set of long, int, boolean and string values by key. Each getter is given the
 * fallback to return when the key has no value.
 */
package io.selmetor.spring.storage;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Persisted key-value storage of the tracker profile.
 */
@AnyThread
public interface Storage {
    long getLong(@NonNull String key, long fallback);

    void setLong(@NonNull String key, long value);

    int getInt(@NonNull String key, int fallback);

    void setInt(@NonNull String key, int value);

    boolean getBoolean(@NonNull String key, boolean fallback);

    void setBoolean(@NonNull String key, boolean value);

    /**
     * May return null, for instance when nothing is stored and the fallback is null.
     */
    @Nullable
    String getString(@NonNull String key, @Nullable String fallback);

    void setString(@NonNull String key, @Nullable String value);

    /** Removes every stored value when true. */
    void setEnabled(boolean enabled);
}
