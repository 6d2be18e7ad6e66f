/*
 * Stand-in for Firebase's app registry (FirebaseApp) under the name the app calls; Firebase is a
 * Google service that can't be had here. It keeps the one default app.
 */
package io.selmetor.spring.registry;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppRegistry {
    public static AppRegistry defaultApp;

    public final Context context;

    public AppRegistry(Context context) {
        this.context = context;
    }

    public static synchronized AppRegistry register(Context context) {
        if (defaultApp == null) {
            defaultApp = new AppRegistry(context.getApplicationContext());
        }
        return defaultApp;
    }

    /** Components registered for this app, keyed by their type. */
    public final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    public static synchronized AppRegistry getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default app is not registered");
        }
        return defaultApp;
    }

    public Context getContext() {
        return context;
    }

    /** The registered component of that type, or null. */
    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }

    public Options getOptions() {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return new Options(id == 0 ? null : context.getString(id));
    }

    /** The app's identifiers, read from its resources. */
    public static final class Options {
        private final String appId;

        public Options(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }

    public static final String DEFAULT_NAME = "default";

    public String getName() {
        return DEFAULT_NAME;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** The registered app of that name; only the default app is kept. */
    public static synchronized AppRegistry getApp(String name) {
        if (defaultApp == null || !DEFAULT_NAME.equals(name)) {
            throw new IllegalStateException("No app named " + name + " is registered");
        }
        return defaultApp;
    }

    public static AppRegistry getInstance(String name) {
        return getApp(name);
    }
}
