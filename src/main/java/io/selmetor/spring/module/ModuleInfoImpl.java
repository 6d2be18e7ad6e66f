/*
 * Holds a fixed module name and loaded flag behind the ModuleInfo contract. The create factory
 * computes the flag from AppUtils.hasManifestPermission for the given context and permission,
 * while the public constructor lets a caller supply the flag directly.
 */
package io.selmetor.spring.module;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.util.AppUtils;

/**
 * Default implementation of the {@link ModuleInfo}.
 */
@AnyThread
public final class ModuleInfoImpl implements ModuleInfo {

    @NonNull
    public final String name;
    public final boolean loaded;

    public ModuleInfoImpl(@NonNull String name, @NonNull String permission, boolean loaded) {
        this.name = name;
        this.loaded = loaded;
    }

    /**
     * A helper method to create the object
     */
    @NonNull
    public static ModuleInfo create(@NonNull Context c, @NonNull String name, @NonNull String permission) {
        // The check runs once at creation; because loaded is final, later changes to the checked
        // state do not affect this object.
        boolean loaded = AppUtils.hasManifestPermission(c, permission);
        return new ModuleInfoImpl(name, permission, loaded);
    }

    @Override
    @NonNull
    public String getName() {
        return name;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

}
