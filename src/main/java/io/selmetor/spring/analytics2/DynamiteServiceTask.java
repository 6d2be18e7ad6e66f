/*
 * Holds a callback and the service, and when run answers the callback with the GMP app id read
 * from the service's runtime.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * Sends a value from the service's runtime to the given callback.
 */
public final class DynamiteServiceTask implements Runnable {
    public final zzcf callback;
    public final AppMeasurementDynamiteService service;

    public DynamiteServiceTask(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcf zzcf) {
        this.service = appMeasurementDynamiteService;
        this.callback = zzcf;
    }

    @Override
    public final void run() {
        // Both the utils used for sending and the app identity are reached through the same Oo0
        // field, so the id and the sender come from one runtime.
        this.service.Oo0.getUtils().sendString(this.callback, this.service.Oo0.getAppIdentity().getGmpAppId());
    }
}
