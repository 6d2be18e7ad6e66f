/*
 * Wraps one boolean key of the shared preferences with an in-memory copy. get reads storage only
 * on its first call and then returns the cache, while set writes through with apply and updates
 * the cache. set does not mark the value loaded, so a later first get still reads storage, which
 * apply has already updated in memory.
 */
package io.selmetor.spring.analytics2;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

import io.selmetor.spring.connection.Preconditions;

public final class BooleanPreference {
    public final AnalyticsPreferences preferences;
    public final String key;
    public boolean loaded;
    public boolean value;
    public final boolean defaultValue;

    public BooleanPreference(AnalyticsPreferences analyticsPreferences, String str, boolean z) {
        this.preferences = analyticsPreferences;
        Preconditions.checkNonEmptyString(str);
        this.key = str;
        this.defaultValue = z;
    }

    @WorkerThread
    public final boolean get() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.preferences.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    @WorkerThread
    public final void set(boolean z) {
        SharedPreferences.Editor edit = this.preferences.getPreferences().edit();
        edit.putBoolean(this.key, z);
        edit.apply();
        this.value = z;
    }
}
