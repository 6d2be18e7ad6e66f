/*
 * Stand-in for a measurement audience filter state message: the audience id, whether the state
 * is new, the current results and the previous ones.
 */
package com.google.android.gms.internal.measurement;

public final class zzfp {
    public final int audienceId;
    public final boolean newlyCreated;
    public final zzgi results;
    public final zzgi previousResults;

    zzfp(int audienceId, boolean newlyCreated, zzgi results, zzgi previousResults) {
        this.audienceId = audienceId;
        this.newlyCreated = newlyCreated;
        this.results = results;
        this.previousResults = previousResults;
    }

    public static zzfo zzb() {
        return new zzfo();
    }
}
