/*
 * Stand-in for a measurement audience filter results message: result and evaluated bits as 64-bit
 * words, filter timestamps and sequence timestamps.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzgi {
    public final List<zzfr> timestamps;
    public final List<Long> resultBits;
    public final List<zzgk> sequences;
    public final List<Long> evaluatedBits;

    zzgi(List<zzfr> timestamps, List<Long> resultBits, List<zzgk> sequences, List<Long> evaluatedBits) {
        this.timestamps = timestamps;
        this.resultBits = resultBits;
        this.sequences = sequences;
        this.evaluatedBits = evaluatedBits;
    }

    public static zzgh zze() {
        return new zzgh();
    }
}
