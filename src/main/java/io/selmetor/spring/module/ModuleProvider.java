package io.selmetor.spring.module;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * A contract to define a module.
 */
@AnyThread
public interface ModuleProvider {

    /** The module's source object */
    @NonNull
    JsonObjectOps getSource();

    /**
     * Reports whether the module's source can be used.
     */
    boolean isAvailable();

}
