/*
 * Lazily caches one string stored under a non-empty key in the analytics preferences file.
 */
package io.selmetor.spring.analytics2;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import io.selmetor.spring.connection.Preconditions;

public final class StringPreference {

    public final String key;

    public boolean hasLoaded;
    public String cachedValue;
    public final AnalyticsPreferences preferences;

    public StringPreference(AnalyticsPreferences preferences, String key, String value) {
        this.preferences = preferences;
        Preconditions.checkNonEmptyString(key);
        this.key = key;
    }

    @WorkerThread
    public final void set(String value) {
        SharedPreferences.Editor editor = preferences.getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
        // Writes through and updates the cache but leaves hasLoaded unchanged. If no get has run
        // yet, the first get rereads the file, which already holds the new value after apply.
        cachedValue = value;
    }

    @WorkerThread
    public final String get() {
        // The first get reads the stored value with a null default and marks it loaded; later gets
        // return the cached copy without touching storage.
        if (!hasLoaded) {
            hasLoaded = true;
            cachedValue = preferences.getPreferences().getString(key, null);
        }
        return cachedValue;
    }
}
