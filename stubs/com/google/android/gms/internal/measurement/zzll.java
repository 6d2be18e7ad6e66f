/*
 * Stand-in for the protocol buffer parse error of Play services' measurement messages.
 */
package com.google.android.gms.internal.measurement;

public class zzll extends Exception {
    public zzll(String message) {
        super(message);
    }

    public zzll(String message, Throwable cause) {
        super(message, cause);
    }
}
