/*
 * Records a duration together with SystemClock.elapsedRealtime at creation, which keeps counting
 * through deep sleep, and checks expiry against that start.
 */
package io.selmetor.spring.timing;

import android.os.SystemClock;

import androidx.annotation.NonNull;

public class Stamp {
    public final long durationMillis;
    public final long createdAt;

    public Stamp(long durationMillis) {
        this.durationMillis = durationMillis;
        createdAt = SystemClock.elapsedRealtime();
    }

    @NonNull
    public static Stamp of(long durationMillis) {
        return new Stamp(durationMillis);
    }

    public boolean isExpired() {
        // Strictly greater: with a duration of 0 the stamp counts as expired only once at least 1
        // ms has passed.
        return SystemClock.elapsedRealtime() - createdAt > durationMillis;
    }
}
