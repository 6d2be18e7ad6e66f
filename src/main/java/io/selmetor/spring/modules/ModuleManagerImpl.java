/*
 * Tracks which named modules are loaded, in load order and without repeats, together with a
 * host-supplied module description, the tracker listener and the controller host. Loading the
 * events module and setting the listener may happen in either order, because whichever comes
 * second hands the listener to the events singleton. getRegisteredModules builds a JSON array of
 * the available host description followed by the loaded names. shutdown clears all of it and
 * detaches the listener from events. Every change to this state runs inside a method synchronized
 * on the instance.
 */
package io.selmetor.spring.modules;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.tracker.events.Events;

import io.selmetor.spring.core.CompositeTrackerListener;
import io.selmetor.spring.host.ControllerCallbacks;
import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.json2.JsonArrayWrapper;
import io.selmetor.spring.module.ModuleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loaded module names in load order, each once, and the listener and host they use.
 * The events module hands its dispatched events to the listener.
 */
@AnyThread
public final class ModuleManagerImpl implements ModuleManager {
    @NonNull
    public final Context context;
    /**
     * A list rather than a set so load order is kept; load checks contains first so each name
     * appears once. For example, loading core twice leaves only [core].
     */
    @NonNull
    public final List<String> loaded = new ArrayList<>();
    @Nullable
    public ModuleProvider cachedResult = null;
    @Nullable
    public CompositeTrackerListener trackerListener = null;
    @Nullable
    public ControllerCallbacks host = null;

    public ModuleManagerImpl(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public static ModuleManager create(@NonNull Context context) {
        return new ModuleManagerImpl(context);
    }

    @Override
    public synchronized void setCachedResult(@NonNull ModuleProvider provider) {
        cachedResult = provider;
    }

    /**
     * A repeated name is ignored, so calling any load method more than once changes nothing.
     */
    public synchronized void load(@NonNull String name) {
        if (!loaded.contains(name)) {
            loaded.add(name);
        }
    }

    @Override
    public void loadCoreModule() {
        load("core");
    }

    @Override
    public synchronized void loadEventsModule() {
        load("events");
        // If no listener is set yet, setTrackerListener forwards it later, since events is now in
        // loaded.
        if (trackerListener != null) {
            Events.getInstance().setTrackerListener(trackerListener);
        }
    }

    @Override
    public void loadEngagementModule() {
        load("engagement");
    }

    @Override
    public void loadExtensionsModule() {
        load("extensions");
    }

    @Override
    public synchronized void setTrackerListener(@NonNull CompositeTrackerListener listener) {
        trackerListener = listener;
        // The listener is forwarded only once events is loaded; before that, loadEventsModule does
        // the forwarding when it runs.
        if (loaded.contains("events")) {
            Events.getInstance().setTrackerListener(listener);
        }
    }

    @Override
    public synchronized void setControllerHost(@NonNull ControllerCallbacks host) {
        this.host = host;
    }

    @NonNull
    @Override
    public synchronized JsonArrayOps getRegisteredModules() {
        final JsonArrayOps modules = JsonArrayWrapper.empty();
        // For example, with an available host description and core then events loaded, the array
        // is the description, then "core", then "events". An unavailable or missing description
        // adds nothing.
        if (cachedResult != null && cachedResult.isAvailable()) {
            modules.add(cachedResult.getSource(), true);
        }
        for (String name : loaded) {
            modules.add(name, true);
        }
        return modules;
    }

    @Override
    public synchronized void shutdown() {
        loaded.clear();
        cachedResult = null;
        trackerListener = null;
        host = null;
        // The events singleton's listener is cleared even if events was never loaded here.
        Events.getInstance().setTrackerListener(null);
    }
}
