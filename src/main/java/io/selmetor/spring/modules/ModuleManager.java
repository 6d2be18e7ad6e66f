package io.selmetor.spring.modules;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.core.CompositeTrackerListener;
import io.selmetor.spring.host.ControllerCallbacks;
import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.module.ModuleProvider;

/**
 * The tracker's modules: the ones loaded by the controller and the one handed over by the host.
 */
@AnyThread
public interface ModuleManager {
    void setCachedResult(@NonNull ModuleProvider provider);

    void loadCoreModule();

    void loadEventsModule();

    void loadEngagementModule();

    void loadExtensionsModule();

    void setTrackerListener(@NonNull CompositeTrackerListener listener);

    void setControllerHost(@NonNull ControllerCallbacks host);

    /** @return the host's module source, if available, then the names of the loaded modules. */
    @NonNull
    JsonArrayOps getRegisteredModules();

    void shutdown();
}
