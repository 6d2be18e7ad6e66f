/*
 * Holds a fixed module name and loaded flag behind the ModuleRecord contract. The create factory
 * computes the flag by passing the permission string to ModuleNameValidator.isValid, while the
 * public constructor lets a caller set the flag directly.
 */
package io.selmetor.spring.module;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.util.ModuleNameValidator;

/**
 * An implementation of the {@link ModuleRecord}.
 */
@AnyThread
public final class ModuleRecordImpl implements ModuleRecord {

    @NonNull
    public final String name;
    public final boolean loaded;

    public ModuleRecordImpl(@NonNull String name, @NonNull String permission, boolean loaded) {
        this.name = name;
        this.loaded = loaded;
    }

    /** Helper constructor method for creating the implementation */
    @NonNull
    public static ModuleRecord create(@NonNull String name, @NonNull String permission) {
        // The flag is computed once here and cannot change afterwards, because loaded is final.
        boolean loaded = ModuleNameValidator.isValid(permission);
        return new ModuleRecordImpl(name, permission, loaded);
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
