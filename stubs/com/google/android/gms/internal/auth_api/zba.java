// Stands in for Google Play services' com.google.android.gms.internal.auth_api.zba: the base of the
// sign-in binder proxies; the auth proxy base (internal.auth.zza) under this package's names.
package com.google.android.gms.internal.auth_api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth.zza;

public class zba extends zza {

    protected zba(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** A new request parcel that starts with the interface token. */
    protected final Parcel zba() {
        return zza();
    }

    /** Sends the call and waits for it, rethrowing any exception the remote side wrote back. */
    protected final void zbb(int code, Parcel data) throws RemoteException {
        zzc(code, data);
    }
}
