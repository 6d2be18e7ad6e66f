/*
 * Stand-in for the Play Billing library's internal log protos (com.google.android.gms.internal.play_billing,
 * served only on Google's Maven): the context that log events are sent with.
 */
package com.google.android.gms.internal.play_billing;

public final class zzfm {
}
