/*
 * Stand-in for Firebase Analytics' public entry class: it holds the measurement client (zzef) that
 * the app's measurement code reads through oQ0.
 */
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.zzef;

public final class FirebaseAnalytics {
    private final zzef client;

    public FirebaseAnalytics(zzef client) {
        this.client = client;
    }

    public static zzef oQ0(FirebaseAnalytics analytics) {
        return analytics.client;
    }
}
