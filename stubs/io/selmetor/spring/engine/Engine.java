/*
 * Stand-in for the Flutter engine (a host that is not rebuilt here): its messenger and its
 * platform-view registry, which hands a view request to the factory registered for the view type.
 */
package io.selmetor.spring.engine;

import android.content.Context;

import io.selmetor.spring.messaging.BinaryMessenger;
import io.selmetor.spring.views.ViewFactory;
import io.selmetor.spring.views.ViewLifecycleComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Engine {
    public final Executor executor = new Executor();
    public final PlatformViews platformViews = new PlatformViews();

    public Executor getExecutor() {
        return executor;
    }

    public PlatformViews getPlatformViews() {
        return platformViews;
    }

    public static class Executor {
        public final BinaryMessenger messenger = new BinaryMessenger();

        public BinaryMessenger getMessenger() {
            return messenger;
        }
    }

    public static class PlatformViews {
        public final Registry registry = new Registry();

        public Registry getRegistry() {
            return registry;
        }
    }

    public static class Registry {
        public final Map<String, ViewFactory> factories = new ConcurrentHashMap<>();

        public boolean register(String viewType, ViewFactory factory) {
            return factories.putIfAbsent(viewType, factory) == null;
        }

        /** What the engine does when the Dart side asks for a view of the given type. */
        public ViewLifecycleComponent createView(String viewType, Context context, int viewId, Object args) {
            return factories.get(viewType).createView(context, viewId, args);
        }
    }
}
