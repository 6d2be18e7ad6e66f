/*
 * Holds a CLIENT_TELEMETRY Feature with value 1L and an array containing just that Feature.
 */
package com.google.android.gms.internal.base;

import io.selmetor.spring.availability.Feature;

public final class zad {
    public static final Feature[] zab;
    public static final Feature zaa = new Feature("CLIENT_TELEMETRY", 1L);

    public zad() {
    }

    static {
        // Static initializers run in textual order, so zaa is already set here and the array never
        // holds null.
        Feature[] featureArr = {zaa};
        zab = featureArr;
    }
}
