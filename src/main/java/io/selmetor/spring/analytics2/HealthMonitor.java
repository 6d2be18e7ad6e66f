package io.selmetor.spring.analytics2;

import android.content.SharedPreferences;
import android.util.Pair;

import androidx.annotation.WorkerThread;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.time.Clock;

/**
 * Counts events over a time window in the measurement preferences and keeps the first value seen
 * in the window. Once the window has passed, read hands out the value with the count and starts a
 * new window.
 */
public final class HealthMonitor {
    public final AnalyticsPreferences preferences;
    public final String startKey;
    public final String countKey;
    public final String valueKey;
    public final long windowMillis;
    public final Clock clock;

    /** A null clock means the core's clock. */
    public HealthMonitor(AnalyticsPreferences preferences, String name, long windowMillis, Clock clock) {
        this.preferences = preferences;
        Preconditions.checkNonEmptyString(name);
        Preconditions.checkArgumentOnly(windowMillis > 0L);
        this.startKey = name.concat(":start");
        this.countKey = name.concat(":count");
        this.valueKey = name.concat(":value");
        this.windowMillis = windowMillis;
        this.clock = clock;
    }

    private long now() {
        return (clock != null ? clock : preferences.analytics.getClock()).currentTimeMillis();
    }

    @WorkerThread
    public final void record(String value, long count) {
        preferences.checkOnWorkerThread();
        SharedPreferences prefs = preferences.getPreferences();
        if (prefs.getLong(startKey, 0L) == 0L) {
            restart(prefs);
        }
        long total = prefs.getLong(countKey, 0L);
        SharedPreferences.Editor edit = prefs.edit();
        if (total <= 0L) {
            edit.putString(valueKey, value == null ? "" : value);
        }
        edit.putLong(countKey, total + count);
        edit.apply();
    }

    /** The kept value and count once the window has passed; AnalyticsPreferences.defaultAdvertisingId before. */
    @WorkerThread
    public final Pair<String, Long> read() {
        preferences.checkOnWorkerThread();
        SharedPreferences prefs = preferences.getPreferences();
        long start = prefs.getLong(startKey, 0L);
        if (start == 0L) {
            restart(prefs);
            return AnalyticsPreferences.defaultAdvertisingId;
        }
        if (Math.abs(start - now()) < windowMillis) {
            return AnalyticsPreferences.defaultAdvertisingId;
        }
        String value = prefs.getString(valueKey, null);
        long count = prefs.getLong(countKey, 0L);
        restart(prefs);
        if (value == null || count <= 0L) {
            return AnalyticsPreferences.defaultAdvertisingId;
        }
        return new Pair<>(value, count);
    }

    private void restart(SharedPreferences prefs) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(countKey);
        edit.remove(valueKey);
        edit.putLong(startKey, now());
        edit.apply();
    }
}
