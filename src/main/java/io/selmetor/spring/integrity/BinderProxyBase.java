package io.selmetor.spring.integrity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the service binder. Every parcel built here starts with the service interface
 * token.
 */
public class BinderProxyBase implements IInterface {

    public final IBinder binder;
    public final String descriptor = "com.google.android.play.core.integrity.protocol.IIntegrityService";

    // The descriptor argument is ignored; the integrity service descriptor is always used.
    public BinderProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
    }

    // The code argument is ignored; transaction 2 is always sent as a one-way call.
    public final void transact(int n, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is FLAG_ONEWAY, so no reply is read and the call returns without waiting for
            // the service.
            this.binder.transact(2, parcel, (Parcel) null, 1);
        } finally {
            // The parcel is recycled even when transact throws, so callers must not reuse it.
            parcel.recycle();
        }
    }

    public final Parcel newParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
