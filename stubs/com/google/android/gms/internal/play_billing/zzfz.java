/*
 * Stand-in for the Play Billing library's internal log protos (com.google.android.gms.internal.play_billing,
 * not public in the served billing AAR): the envelope of one log event and its context.
 */
package com.google.android.gms.internal.play_billing;

public final class zzfz {
    public zzfm context;
    public zzff acknowledge;
    public zzfb consume;
    public zzgd history;

    public static zzfy zzv() {
        return new zzfy();
    }
}
