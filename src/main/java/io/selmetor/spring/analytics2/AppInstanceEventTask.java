/*
 * Holds a service, a callback and two strings so one fetch can run later as a Runnable. When run,
 * it passes the callback, appId and origin to fetchEvents on the user properties object, which it
 * reaches through the service's Oo0 field at that moment rather than at construction.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppInstanceEventTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzcf callback;
    public final String appId;
    public final String origin;

    public AppInstanceEventTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcf callback, String str, String str2) {
        this.service = appMeasurementDynamiteService;
        this.callback = callback;
        this.appId = str;
        this.origin = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.Oo0.getUserProperties().fetchEvents(this.callback, this.appId, this.origin);
    }
}
