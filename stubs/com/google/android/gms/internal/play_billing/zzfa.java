/*
 * Stand-in for the Play Billing library's internal log protos (com.google.android.gms.internal.play_billing,
 * not public in the served billing AAR): the builder of a consume or purchase event (zzfb).
 */
package com.google.android.gms.internal.play_billing;

public final class zzfa {
    private final zzfb event = new zzfb();

    public zzfa zzi(zzfh details) {
        event.details = details.details;
        return this;
    }

    public zzfa zzk(int eventType) {
        event.eventType = eventType;
        return this;
    }

    public zzfb zzc() {
        return event;
    }
}
