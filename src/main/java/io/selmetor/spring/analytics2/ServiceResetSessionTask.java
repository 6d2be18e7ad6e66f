package io.selmetor.spring.analytics2;

import android.os.RemoteException;

/**
 * Sends the app's consent, carried in its metadata, to the service.
 */
public final class ServiceResetSessionTask extends ServiceCallTask {
    public final AppMetadata metadata;

    public ServiceResetSessionTask(ServiceClient owner, AppMetadata metadata) {
        super(owner, "Failed to send consent settings to the service");
        this.metadata = metadata;
    }

    @Override
    public final void call(IMeasurementService service) throws RemoteException {
        service.performAppAction(this.metadata);
    }
}
