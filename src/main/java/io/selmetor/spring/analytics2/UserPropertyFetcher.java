/*
 * Fetches user properties from the connected measurement service into a shared AtomicReference for
 * a thread that waits on it. run() holds the reference's monitor throughout and stores an empty
 * list when no service is connected or a RemoteException occurs. It calls notify in finally, so a
 * waiting thread is woken on every exit path. After a successful fetch it reschedules the owner's
 * upload.
 */
package io.selmetor.spring.analytics2;

import android.os.RemoteException;
import android.text.TextUtils;

import io.selmetor.spring.connection.Preconditions;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertyFetcher implements Runnable {
    public final ServiceClient owner;
    public final AtomicReference result;
    public final String appId;
    public final String origin;
    public final AppMetadata context;
    public final boolean flag;

    public UserPropertyFetcher(ServiceClient serviceClient, AtomicReference atomicReference, String str, String str2, String str3, AppMetadata appMetadata, boolean z) {
        this.owner = serviceClient;
        this.result = atomicReference;
        this.appId = str2;
        this.origin = str3;
        this.context = appMetadata;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Waiters must synchronize on this same reference and call wait(); the notify() in finally
        // needs this monitor, or it throws IllegalMonitorStateException.
        synchronized (this.result) {
            try {
                IMeasurementService service = ServiceClient.getService(this.owner);
                if (service == null) {
                    this.owner.services.getLogger().getErrorLogger().log("(legacy) Failed to get user properties; not connected to service", null, this.appId, this.origin);
                    this.result.set(Collections.emptyList());
                    return;
                }
                if (TextUtils.isEmpty(null)) {
                    // The by-name query requires a non-null AppMetadata.
                    Preconditions.checkNotNull(this.context);
                    this.result.set(service.getUserPropertiesByName(this.appId, this.origin, this.flag, this.context));
                } else {
                    this.result.set(service.getUserPropertiesFiltered(null, this.appId, this.origin, this.flag));
                }
                ServiceClient.rescheduleUpload(this.owner);
            } catch (RemoteException e) {
                this.owner.services.getLogger().getErrorLogger().log("(legacy) Failed to get user properties; remote exception", null, this.appId, e);
                this.result.set(Collections.emptyList());
            } finally {
                this.result.notify();
            }
        }
    }
}
