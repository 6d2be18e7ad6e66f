package io.selmetor.spring.analytics2;

import android.os.RemoteException;

/**
 * Tells the service the app dropped its pending uploads and is disconnecting.
 */
public final class ResetUploadsTask extends ServiceCallTask {
    public final AppMetadata metadata;

    public ResetUploadsTask(ServiceClient owner, AppMetadata metadata) {
        super(owner, "Failed to reset uploads on the service");
        this.metadata = metadata;
    }

    @Override
    public final void call(IMeasurementService service) throws RemoteException {
        service.disconnectService(this.metadata);
    }
}
