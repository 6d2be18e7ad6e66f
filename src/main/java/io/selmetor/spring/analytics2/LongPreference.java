/*
 * Caches one long preference in memory: get reads SharedPreferences at most once and then returns
 * the cached value, while set writes through to preferences and updates the cache.
 */
package io.selmetor.spring.analytics2;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import io.selmetor.spring.connection.Preconditions;

/**
 * A long kept in the measurement preferences; read once, then served from the cache.
 */
public final class LongPreference {
    public final AnalyticsPreferences preferences;
    public final String key;
    public final long defaultValue;
    /**
     * False until the first get, and set leaves it false, so a later get still loads once from
     * preferences, which apply has already updated in memory.
     */
    public boolean loaded;
    public long value;

    public LongPreference(AnalyticsPreferences preferences, String key, long defaultValue) {
        this.preferences = preferences;
        Preconditions.checkNonEmptyString(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @WorkerThread
    public final long get() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.preferences.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.value;
    }

    @WorkerThread
    public final void set(long value) {
        SharedPreferences.Editor edit = this.preferences.getPreferences().edit();
        edit.putLong(this.key, value);
        // apply writes to disk in the background; the cached value changes right away.
        edit.apply();
        this.value = value;
    }
}
