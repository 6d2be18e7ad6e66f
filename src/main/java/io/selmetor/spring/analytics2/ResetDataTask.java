/*
 * Forwards the app metadata to the service's reset call. ServiceCallTask logs the constructor's
 * message when no service is bound or the call throws a RemoteException.
 */
package io.selmetor.spring.analytics2;

import android.os.RemoteException;

/**
 * Tells the service to reset the app's analytics data.
 */
public final class ResetDataTask extends ServiceCallTask {
    public final AppMetadata metadata;

    public ResetDataTask(ServiceClient owner, AppMetadata metadata) {
        super(owner, "Failed to reset data on the service: not connected to service");
        this.metadata = metadata;
    }

    @Override
    public final void call(IMeasurementService service) throws RemoteException {
        service.resetAnalyticsData(this.metadata);
    }
}
