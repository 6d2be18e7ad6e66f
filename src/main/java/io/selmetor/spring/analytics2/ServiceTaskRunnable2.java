/*
 * Runnable that, when run, passes its stored callback to getGmpAppId on the user-properties object
 * reached through the service's Oo0 field.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTaskRunnable2 implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.zzcf
            callback;

    public ServiceTaskRunnable2(AppMeasurementDynamiteService service,

                         com.google.android.gms.internal.measurement.zzcf callback) {
        // Both references are stored as given and are used only in run.
        this.service = service;
        this.callback = callback;
    }
    @Override
    public final void run() {
        this.service.Oo0.getUserProperties()
                .getGmpAppId(this.callback);
    }

}
