/*
 * Stand-in for the Play Billing library's internal log protos (com.google.android.gms.internal.play_billing,
 * not public in the served billing AAR): the context that log events are sent with.
 */
package com.google.android.gms.internal.play_billing;

public final class zzfm {
}
