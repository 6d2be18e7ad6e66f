/*
 * Stand-in for Firebase's app registry (FirebaseApp) under the name the app calls; Firebase is a
 * Google service that can't be had here. It keeps the one default app, and creates its analytics
 * and crash-reporting components as Firebase's host runs their registrars.
 */
package io.selmetor.spring.registry;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.tasks.Tasks;

import io.selmetor.spring.analytics.AnalyticsBridge;
import io.selmetor.spring.crashlytics.CrashlyticsCore;
import io.selmetor.spring.events.EventConnector;
import io.selmetor.spring.inject.Deferred;
import io.selmetor.spring.installations.InstallationsApi;
import io.selmetor.spring.remoteconfig.RemoteConfigSource;
import io.selmetor.spring.reporting.AnalyticsSource;

import java.util.Map;
import java.util.UUID;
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
            defaultApp.createComponents();
        }
        return defaultApp;
    }

    /**
     * The analytics connector over the measurement client, then crash reporting, which is handed
     * analytics when it is registered; no component here is an AnalyticsSource, so that one never
     * arrives. Firebase installations and remote config are Google services
     * that can't be had here: the installation id is made once on the device, and no remote config
     * values are ever activated.
     */
    private void createComponents() {
        components.put(EventConnector.class, new AnalyticsBridge(new zzef(context, getOptions().getAppId())));
        final SharedPreferences installation = context.getSharedPreferences("installations", Context.MODE_PRIVATE);
        InstallationsApi installations = () -> {
            if (!installation.contains("id")) {
                installation.edit().putString("id", UUID.randomUUID().toString()).apply();
            }
            return Tasks.forResult(installation.getString("id", null));
        };
        RemoteConfigSource remoteConfig = listener -> { };
        CrashlyticsCore crashlytics = CrashlyticsCore.initialize(this, installations, remoteConfig,
                deferred(AnalyticsSource.class), deferred(EventConnector.class));
        if (crashlytics != null) {
            components.put(CrashlyticsCore.class, crashlytics);
        }
    }

    /** Hands the handler the component of that type when one is registered. */
    private <T> Deferred<T> deferred(final Class<T> type) {
        return handler -> {
            T value = get(type);
            if (value != null) {
                handler.handle(value);
            }
        };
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
