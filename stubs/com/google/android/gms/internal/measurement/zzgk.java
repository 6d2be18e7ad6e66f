/*
 * Stand-in for a measurement audience filter message: the times (seconds) of one sequence filter.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzgk {
    public final int filterId;
    public final List<Long> timestamps;

    zzgk(int filterId, List<Long> timestamps) {
        this.filterId = filterId;
        this.timestamps = timestamps;
    }

    public static zzgj zzd() {
        return new zzgj();
    }
}
