/*
 * Pairs a timeout stamp and a refresh stamp, both started at construction. refresh replaces both
 * with new stamps from the current time, so the two durations always restart together. Callers
 * read each stamp through its getter and check isExpired on it.
 */
package io.selmetor.spring.timing;

import androidx.annotation.NonNull;

public class TimedPair {
    public final long timeoutMillis;
    public final long refreshMillis;
    public Stamp timeoutStamp;
    public Stamp refreshStamp;

    public TimedPair(long timeoutMillis, long refreshMillis) {
        this.timeoutMillis = timeoutMillis;
        this.refreshMillis = refreshMillis;
        timeoutStamp = Stamp.of(timeoutMillis);
        refreshStamp = Stamp.of(refreshMillis);
    }

    @NonNull
    public Stamp refreshStamp() {
        return refreshStamp;
    }

    public void refresh() {
        timeoutStamp = Stamp.of(timeoutMillis);
        refreshStamp = Stamp.of(refreshMillis);
    }

    @NonNull
    public Stamp timeoutStamp() {
        return timeoutStamp;
    }
}
