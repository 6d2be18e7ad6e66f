/*
 * Stand-in for the builder of a measurement filter timestamp message (zzfr).
 */
package com.google.android.gms.internal.measurement;

public final class zzfq {
    private int filterId;
    private long timestamp;

    public zzfq zza(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public zzfq zzb(int filterId) {
        this.filterId = filterId;
        return this;
    }

    public zzfr zzaD() {
        return new zzfr(filterId, timestamp);
    }
}
