/*
 * Stand-in for a measurement audience filter message: the last time (seconds) one filter matched.
 */
package com.google.android.gms.internal.measurement;

public final class zzfr {
    public final int filterId;
    public final long timestamp;

    zzfr(int filterId, long timestamp) {
        this.filterId = filterId;
        this.timestamp = timestamp;
    }

    public static zzfq zzc() {
        return new zzfq();
    }
}
