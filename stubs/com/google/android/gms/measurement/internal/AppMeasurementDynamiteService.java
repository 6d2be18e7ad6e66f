/*
 * Stand-in for Play services' measurement dynamite service, the entry point a dynamite module
 * calls: it holds the app's measurement core that its tasks run against.
 */
package com.google.android.gms.measurement.internal;

import io.selmetor.spring.analytics2.AnalyticsCore;

public class AppMeasurementDynamiteService {
    public AnalyticsCore Oo0;

    public AppMeasurementDynamiteService(AnalyticsCore core) {
        this.Oo0 = core;
    }
}
