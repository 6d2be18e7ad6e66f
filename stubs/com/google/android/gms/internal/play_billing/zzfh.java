/*
 * Stand-in for the Play Billing library's internal log protos (com.google.android.gms.internal.play_billing,
 * not public in the served billing AAR): the builder of billing-result details (zzfj).
 */
package com.google.android.gms.internal.play_billing;

public final class zzfh {
    final zzfj details = new zzfj();

    public zzfh zzj(int responseCode) {
        details.responseCode = responseCode;
        return this;
    }

    public zzfh zzi(String message) {
        details.message = message;
        return this;
    }

    public zzfh zzk(int errorCode) {
        details.errorCode = errorCode;
        return this;
    }
}
