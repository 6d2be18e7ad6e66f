/*
 * Stand-in for the Play Billing library's internal log protos (com.google.android.gms.internal.play_billing,
 * not public in the served billing AAR): the builder of a log envelope (zzfz).
 */
package com.google.android.gms.internal.play_billing;

public final class zzfy {
    private final zzfz envelope = new zzfz();

    public zzfy zzk(zzfm context) {
        envelope.context = context;
        return this;
    }

    public zzfy zzj(zzff event) {
        envelope.acknowledge = event;
        return this;
    }

    public zzfy zzi(zzfb event) {
        envelope.consume = event;
        return this;
    }

    public zzfy zzl(zzgd event) {
        envelope.history = event;
        return this;
    }

    public zzfz zzc() {
        return envelope;
    }
}
