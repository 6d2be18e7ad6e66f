/*
 * Passes the app metadata to the service's setAppDataCollection call. ServiceCallTask logs the
 * failure message when no service is bound or the call throws.
 */
package io.selmetor.spring.analytics2;

import android.os.RemoteException;

/**
 * Sends the app's current metadata to the service.
 */
public final class SessionIdTask extends ServiceCallTask {
    public final AppMetadata metadata;

    public SessionIdTask(ServiceClient owner, AppMetadata metadata) {
        super(owner, "Failed to send app metadata to the service");
        this.metadata = metadata;
    }

    @Override
    public final void call(IMeasurementService service) throws RemoteException {
        service.setAppDataCollection(this.metadata);
    }
}
