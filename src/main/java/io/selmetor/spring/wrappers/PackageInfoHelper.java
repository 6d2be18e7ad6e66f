/*
 * Builds a new PackageManagerWrapper on each call around the application context, falling back to
 * the given context when that is null.
 */
package io.selmetor.spring.wrappers;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Hands out the PackageManagerWrapper for a context.
 */
public final class PackageInfoHelper {
    @NonNull
    public static PackageManagerWrapper packageManager(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        return new PackageManagerWrapper(applicationContext != null ? applicationContext : context);
    }
}
