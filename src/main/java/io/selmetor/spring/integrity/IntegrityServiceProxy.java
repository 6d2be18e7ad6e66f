/*
 * Client-side proxy that sends a token request to the remote service as a one-way transaction. The
 * answer comes back later through the callback's onResult, not as a reply parcel.
 */
package io.selmetor.spring.integrity;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IntegrityServiceProxy extends BinderProxyBase implements IntegrityService {
    public IntegrityServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.integrity.protocol.IIntegrityService");
    }

    @Override
    public final void requestIntegrityToken(Bundle request, IntegrityCallback callback) throws RemoteException {
        // newParcel writes the interface token first, and transact recycles the parcel afterwards,
        // so the parcel must not be used after the call.
        Parcel parcel = this.newParcel();
        ParcelHelper.writeTypedObject(parcel, request);
        ParcelHelper.writeStrongInterface(parcel, callback);
        this.transact(2, parcel);
    }
}
