package io.selmetor.spring.module;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * A contract to define a module
 */
@AnyThread
public interface ModuleInfo {

    /**
     * Name of the Module
     */
    @NonNull
    String getName();

    /**
     * Reports whether the module is loaded.
     */
    boolean isLoaded();

}
