package io.selmetor.spring.core;

import android.content.Context;
import android.content.SharedPreferences;

import io.selmetor.spring.registry.AppRegistry;

/**
 * Whether crash data may be collected: the value last set is kept in the app's preferences; until
 * one is set, or after null is set, collection is on.
 */
public class CollectionSettings {
    private static final String PREFS = "crash_collection";
    private static final String KEY = "collection_enabled";

    private final SharedPreferences prefs;

    public CollectionSettings(AppRegistry app) {
        this.prefs = app.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isAutomaticDataCollectionEnabled() {
        return prefs.getBoolean(KEY, true);
    }

    public void setCrashlyticsDataCollectionEnabled(Boolean enabled) {
        if (enabled == null) {
            prefs.edit().remove(KEY).apply();
        } else {
            prefs.edit().putBoolean(KEY, enabled).apply();
        }
    }
}
