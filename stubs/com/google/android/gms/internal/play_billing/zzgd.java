/*
 * Stand-in for the Play Billing library's internal log protos (com.google.android.gms.internal.play_billing,
 * served only on Google's Maven): the event of one purchase-history call.
 */
package com.google.android.gms.internal.play_billing;

public final class zzgd {
}
