// Stands in for Google Play services' com.google.android.gms.internal.auth_api.zbb: the base of the
// sign-in binder stubs; the auth stub base (internal.auth.zzb) handing each call to zba.
package com.google.android.gms.internal.auth_api;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth.zzb;

public abstract class zbb extends zzb {

    protected zbb(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return zba(code, data, reply, flags);
    }

    /** Handles one call; false when the code is unknown. */
    protected abstract boolean zba(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
