/*
 * Stand-in for the error of Play services' edit-event script engine.
 */
package com.google.android.gms.internal.measurement;

public class zzd extends Exception {
    public zzd(String message) {
        super(message);
    }
}
