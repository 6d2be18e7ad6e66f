/*
 * Stand-in for the builder of a measurement sequence timestamps message (zzgk).
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzgj {
    private int filterId;
    private final List<Long> timestamps = new ArrayList<>();

    public zzgj zza(List<Long> timestamps) {
        this.timestamps.addAll(timestamps);
        return this;
    }

    public zzgj zzb(int filterId) {
        this.filterId = filterId;
        return this;
    }

    public zzgk zzaD() {
        return new zzgk(filterId, Collections.unmodifiableList(new ArrayList<>(timestamps)));
    }
}
