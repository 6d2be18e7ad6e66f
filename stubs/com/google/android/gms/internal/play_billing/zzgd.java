/*
 * Stand-in for the Play Billing library's internal log protos (com.google.android.gms.internal.play_billing,
 * not public in the served billing AAR): the event of one purchase-history call.
 */
package com.google.android.gms.internal.play_billing;

public final class zzgd {
}
