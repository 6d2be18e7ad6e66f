package io.selmetor.spring.analytics2;

import android.os.RemoteException;

/**
 * A call a ServiceClient makes on its connected service. Without a service, or when the call
 * fails, the failure is logged; after a call the idle timer is re-armed.
 */
public abstract class ServiceCallTask implements Runnable {
    public final ServiceClient owner;
    public final String failureMessage;

    public ServiceCallTask(ServiceClient owner, String failureMessage) {
        this.owner = owner;
        this.failureMessage = failureMessage;
    }

    public abstract void call(IMeasurementService service) throws RemoteException;

    /** Runs after the call, whether it succeeded or not. */
    public void done() {
    }

    @Override
    public final void run() {
        try {
            IMeasurementService service = ServiceClient.getService(this.owner);
            if (service == null) {
                this.owner.analytics.getLogger().getErrorLogger().log(this.failureMessage);
                return;
            }
            call(service);
            ServiceClient.rescheduleUpload(this.owner);
        } catch (RemoteException e) {
            this.owner.analytics.getLogger().getErrorLogger().log(this.failureMessage, e);
        } finally {
            done();
        }
    }
}
