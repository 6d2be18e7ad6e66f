/*
 * Runnable that captures a service, a zzcf callback, two strings and a boolean. run passes the
 * callback, both strings in constructor order and the boolean to fetchUserProperties on the
 * user-properties component reached through the service's Oo0 field. The call runs on whichever
 * thread executes the task.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceEventTask implements Runnable {
    public final boolean flag;
    public final AppMeasurementDynamiteService service;
    public final zzcf callback;
    public final String firstArgument;
    public final String secondArgument;

    public ServiceEventTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcf zzcf, String str, String str2, boolean z) {
        this.service = appMeasurementDynamiteService;
        this.callback = zzcf;
        this.firstArgument = str;
        this.secondArgument = str2;
        this.flag = z;
    }

    @Override
    public final void run() {
        this.service.Oo0.getUserProperties().fetchUserProperties(this.callback, this.firstArgument, this.secondArgument, this.flag);
    }
}
