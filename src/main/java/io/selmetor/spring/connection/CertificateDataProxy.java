/*
 * Binder proxy for the certificate-data interface: each method sends one transaction with no
 * arguments of its own and decodes a single value from the reply.
 */
package io.selmetor.spring.connection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

import io.selmetor.spring.binder.ObjectWrapper;

/**
 * Client side of ICertData: transaction 1 fetches the wrapped bytes, 2 the hash, as CertDataStub
 * answers them.
 */
public final class CertificateDataProxy extends zza implements ICertificateData {
    public CertificateDataProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public ObjectWrapper getCertificateWrapper() throws RemoteException {
        Parcel reply = zzB(1, zza());
        // The reply holds a binder, which ObjectWrapper.Stub.asInterface turns into an
        // ObjectWrapper usable by the caller.
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public int getCertificateVersion() throws RemoteException {
        Parcel reply = zzB(2, zza());
        // The reply to transaction 2 carries one int, read before the parcel is recycled.
        int version = reply.readInt();
        reply.recycle();
        return version;
    }
}
