/*
 * On run, asks the measurement service for the app instance id and answers the callback with the
 * id or null. A non-null id is handed to the activity tracker and stored in the preferences. An
 * upload is rescheduled whenever a service was reached.
 */
package io.selmetor.spring.analytics2;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcf;

/**
 * Asks the service for the app instance id and answers the callback with it (null on failure).
 */
public final class GmpAppIdTask implements Runnable {
    public final ServiceClient owner;
    public final AppMetadata metadata;
    public final zzcf callback;

    public GmpAppIdTask(ServiceClient owner, AppMetadata metadata, zzcf callback) {
        this.owner = owner;
        this.metadata = metadata;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Starts as null, so the callback gets null when no service is available or the remote
        // call throws.
        String id = null;
        try {
            IMeasurementService service = ServiceClient.getService(this.owner);
            if (service == null) {
                this.owner.analytics.getLogger().getErrorLogger().log("Failed to get app instance id");
            } else {
                id = service.getAppInstanceId(this.metadata);
                if (id != null) {
                    this.owner.analytics.getActivityTracker().setCurrentScreenName(id);
                    this.owner.analytics.getPreferences().appInstanceId.set(id);
                }
                // Runs even when the service returned a null id.
                ServiceClient.rescheduleUpload(this.owner);
            }
        } catch (RemoteException e) {
            this.owner.analytics.getLogger().getErrorLogger().log("Failed to get app instance id", e);
        } finally {
            // Sits in finally so the callback is answered on every path, including after a
            // RemoteException.
            this.owner.analytics.getUtils().sendString(this.callback, id);
        }
    }
}
