/*
 * Stand-in for the Play Billing library's internal log protos (com.google.android.gms.internal.play_billing,
 * not public in the served billing AAR): the event of one consume or purchase call: its result details and event type.
 */
package com.google.android.gms.internal.play_billing;

public final class zzfb {
    public zzfj details;
    public int eventType;

    public static zzfa zzv() {
        return new zzfa();
    }
}
