/*
 * Stand-in for the builder of a measurement audience filter state message (zzfp).
 */
package com.google.android.gms.internal.measurement;

public final class zzfo {
    private int audienceId;
    private boolean newlyCreated;
    private zzgi results;
    private zzgi previousResults;

    public zzfo zza(int audienceId) {
        this.audienceId = audienceId;
        return this;
    }

    public zzfo zzb(zzgh results) {
        this.results = results.zzaD();
        return this;
    }

    public zzfo zzc(boolean newlyCreated) {
        this.newlyCreated = newlyCreated;
        return this;
    }

    public zzfo zzd(zzgi previousResults) {
        this.previousResults = previousResults;
        return this;
    }

    public zzfp zzaD() {
        return new zzfp(audienceId, newlyCreated, results, previousResults);
    }
}
