/*
 * Runnable that captures a service, a zzcf callback, an EventInfo and a string. run passes the
 * last three, in that order, to sendEventBundle on the user-properties component reached through
 * the service's Oo0 field. Nothing happens until run, so the call runs on whichever thread
 * executes the task.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceCallbackTask implements Runnable {
    public final EventInfo eventInfo;
    public final AppMeasurementDynamiteService service;
    public final zzcf callback;
    public final String argument;

    public ServiceCallbackTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcf zzcf, EventInfo eventInfo, String str) {
        this.service = appMeasurementDynamiteService;
        this.callback = zzcf;
        this.eventInfo = eventInfo;
        this.argument = str;
    }

    @Override
    public final void run() {
        this.service.Oo0.getUserProperties().sendEventBundle(this.callback, this.eventInfo, this.argument);
    }
}
