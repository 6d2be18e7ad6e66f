/*
 * Stand-in for the builder of a measurement filter results message (zzgi).
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzgh {
    private final List<zzfr> timestamps = new ArrayList<>();
    private final List<Long> resultBits = new ArrayList<>();
    private final List<zzgk> sequences = new ArrayList<>();
    private final List<Long> evaluatedBits = new ArrayList<>();

    public zzgh zza(List<zzfr> timestamps) {
        this.timestamps.addAll(timestamps);
        return this;
    }

    public zzgh zzb(List<Long> resultBits) {
        this.resultBits.addAll(resultBits);
        return this;
    }

    public zzgh zzc(List<zzgk> sequences) {
        this.sequences.addAll(sequences);
        return this;
    }

    public zzgh zzd(List<Long> evaluatedBits) {
        this.evaluatedBits.addAll(evaluatedBits);
        return this;
    }

    public zzgi zzaD() {
        return new zzgi(Collections.unmodifiableList(new ArrayList<>(timestamps)),
                Collections.unmodifiableList(new ArrayList<>(resultBits)),
                Collections.unmodifiableList(new ArrayList<>(sequences)),
                Collections.unmodifiableList(new ArrayList<>(evaluatedBits)));
    }
}
