/*
 * Server-side binder stub for the certificate-data interface: subclasses supply
 * getCertificateWrapper and getCertificateVersion, and zza answers incoming transactions by
 * calling them. asInterface serves the caller side, returning the local object when the binder
 * lives in the same process and otherwise a CertificateDataProxy that marshals calls across it.
 */
package io.selmetor.spring.connection;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;

import io.selmetor.spring.binder.ObjectWrapper;

public abstract class CertDataStub extends zzb implements ICertificateData {

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    public static ICertificateData asInterface(IBinder binder) {
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (localInterface instanceof ICertificateData) {
            return (ICertificateData) localInterface;
        } else {
            return new CertificateDataProxy(binder);
        }
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 writes the wrapper and code 2 the version int, each after writeNoException, and
        // both return true; any other code returns false without writing a reply.
        switch (code) {
            case 1:
                ObjectWrapper classId = getCertificateWrapper();
                reply.writeNoException();
                zzc.zze(reply, classId);
                break;

            case 2:
                int version = getCertificateVersion();
                reply.writeNoException();
                reply.writeInt(version);
                break;

            default:
                return false;
        }

        return true;
    }
}
