/*
 * Stand-in for the Play Billing library's internal log protos (com.google.android.gms.internal.play_billing,
 * not public in the served billing AAR): the details of a billing result: response code, message and error code.
 */
package com.google.android.gms.internal.play_billing;

public final class zzfj {
    public int responseCode;
    public String message;
    public int errorCode;

    public static zzfh zzv() {
        return new zzfh();
    }
}
