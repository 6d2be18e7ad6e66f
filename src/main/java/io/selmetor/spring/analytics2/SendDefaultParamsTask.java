/*
 * Runnable that sends default event parameters, together with the app metadata, to the bound
 * measurement service. Failures are logged as errors rather than thrown.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import io.selmetor.spring.connection.Preconditions;

public final class SendDefaultParamsTask implements Runnable {
    public final ServiceClient service;
    public final AppMetadata eventParams;
    public final Bundle defaultParams;

    @Override
    public final void run() {
        IMeasurementService boundService = ServiceClient.getService(this.service);
        // Without a bound service the parameters are dropped after an error log; nothing here
        // retries.
        if (boundService == null) {
            this.service.core.getLogger().getErrorLogger().log("Failed to send default event parameters to service");
            return;
        }
        try {
            // The metadata must be non-null. A failure of this check is not caught by the handler
            // below, which catches only RemoteException.
            Preconditions.checkNotNull(this.eventParams);
            boundService.setDefaultEventParameters(this.defaultParams, this.eventParams);
        } catch (RemoteException e) {
            this.service.core.getLogger().getErrorLogger().log("Failed to send default event parameters to service", e);
        }
    }

    public SendDefaultParamsTask(ServiceClient serviceClient, AppMetadata appMetadata, Bundle bundle) {
        this.service = serviceClient;
        this.eventParams = appMetadata;
        this.defaultParams = bundle;
    }
}
