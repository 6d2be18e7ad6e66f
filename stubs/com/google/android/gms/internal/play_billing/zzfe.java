/*
 * Stand-in for the Play Billing library's internal log protos (com.google.android.gms.internal.play_billing,
 * not public in the served billing AAR): the builder of an acknowledge event (zzff).
 */
package com.google.android.gms.internal.play_billing;

public final class zzfe {
    private final zzff event = new zzff();

    public zzfe zzj(int code) {
        event.code = code;
        return this;
    }

    public zzff zzc() {
        return event;
    }
}
