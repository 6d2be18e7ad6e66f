/*
 * Asks the measurement service for the encoded bytes of one event and hands the result to a
 * callback. A missing service or a RemoteException leaves the result null, and the callback is
 * still reported.
 */
package io.selmetor.spring.analytics2;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcf;

public final class EventUploadRunnable implements Runnable {
    public final String packageName;
    public final ServiceClient owner;
    public final EventInfo event;
    public final zzcf callback;

    public EventUploadRunnable(ServiceClient serviceClient, EventInfo eventInfo, String str, zzcf zzcf) {
        this.owner = serviceClient;
        this.event = eventInfo;
        this.packageName = str;
        this.callback = zzcf;
    }


    @Override
    public final void run() {
        byte[] bArr = null;
        try {
            // RemoteException is caught inside, so the outer catch sees only other throwables; it
            // reports the bytes gathered so far and rethrows.
            try {
                ServiceClient serviceClient = this.owner;
                IMeasurementService service = ServiceClient.getService(serviceClient);
                if (service == null) {
                    serviceClient.core.getLogger().getErrorLogger().log("Discarding data. Failed to send event to service to bundle");
                } else {
                    bArr = service.getEventBytes(this.event, this.packageName);
                    // Only a successful byte fetch reschedules the upload.
                    ServiceClient.rescheduleUpload(this.owner);
                }
            } catch (RemoteException e) {
                this.owner.core.getLogger().getErrorLogger().log("Failed to send event to the service to bundle", e);
            }
        } catch (Throwable th) {
            this.owner.core.getUtils().reportResult(this.callback, bArr);
            throw th;
        }
        // On the normal path the callback gets the bytes, or null after either failure.
        AnalyticsCore analyticsCore = this.owner.core;
        analyticsCore.getUtils().reportResult(this.callback, bArr);
    }
}
