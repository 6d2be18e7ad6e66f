/*
 * Runs on a thread other than the caller's. It asks the bound service for the app instance id and
 * stores it in the shared reference. It then wakes the caller, which waits on that same reference
 * object.
 */
package io.selmetor.spring.analytics2;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks the service for the app instance id, keeps it in the preferences and hands it to the
 * waiting caller through the reference.
 */
public final class AppInstanceIdRequestTask implements Runnable {
    public final ServiceClient owner;
    public final AtomicReference result;
    public final AppMetadata metadata;

    public AppInstanceIdRequestTask(ServiceClient owner, AtomicReference result, AppMetadata metadata) {
        this.owner = owner;
        this.result = result;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        // The whole task holds the reference's monitor, so the final notify is legal and the
        // waiting caller cannot read a half-set result.
        synchronized (this.result) {
            try {
                IMeasurementService service = ServiceClient.getService(this.owner);
                if (service == null) {
                    this.owner.analytics.getLogger().getErrorLogger().log("Failed to get app instance id");
                    // Returning here still runs the finally block, so a caller is woken even when
                    // no service is bound; the reference then keeps its old value.
                    return;
                }
                String id = service.getAppInstanceId(this.metadata);
                this.result.set(id);
                // A null id is still placed in the reference, but nothing is written to the
                // tracker or the preferences.
                if (id != null) {
                    this.owner.analytics.getActivityTracker().setCurrentScreenName(id);
                    this.owner.analytics.getPreferences().appInstanceId.set(id);
                }
                // Runs only after a successful service call, whether or not the id was null.
                ServiceClient.rescheduleUpload(this.owner);
            } catch (RemoteException e) {
                this.owner.analytics.getLogger().getErrorLogger().log("Failed to get app instance id", e);
            } finally {
                // Runs on every path, including a RemoteException, so a waiting caller is never
                // left blocked by this task.
                this.result.notify();
            }
        }
    }
}
