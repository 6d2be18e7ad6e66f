/*
 * Caller-side proxy for the certificates binder interface, created by CertificatesStub.asInterface
 * for remote binders. Each method gets a fresh request parcel from zza, writes its arguments with
 * the zzc helpers, sends it with zzB under a fixed transaction code, then reads the reply and
 * recycles it before returning.
 */
package io.selmetor.spring.connection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import io.selmetor.spring.availability.ApiStatus;
import io.selmetor.spring.availability.CertificateRequest;
import io.selmetor.spring.availability.ConnectionRequest;
import io.selmetor.spring.binder.ObjectWrapper;

public final class CertificatesProxy extends zza implements CertificatesApi {

    public CertificatesProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean verifyCertificate(CertificateRequest certificate, ObjectWrapper certificateBinder) throws RemoteException {
        Parcel args = zza();
        zzc.zzc(args, certificate);
        zzc.zze(args, certificateBinder);
        // Transaction code 5; the receiving side must read the request and the wrapper in this
        // same order.
        Parcel result = zzB(5, args);
        boolean isValid = zzc.zzf(result);
        result.recycle();
        return isValid;
    }

    @Override
    public final ApiStatus getCertificateInfo(ConnectionRequest args) throws RemoteException {
        Parcel data = zza();
        zzc.zzc(data, args);
        Parcel info = zzB(8, data);
        // The reply is decoded with ApiStatus.CREATOR; code 8 here versus 6 in getCertificateData
        // is the only difference between the two calls.
        ApiStatus status = (ApiStatus) zzc.zza(info, ApiStatus.CREATOR);
        info.recycle();
        return status;
    }

    @Override
    public final ApiStatus getCertificateData(ConnectionRequest request) throws RemoteException {
        Parcel data = zza();
        zzc.zzc(data, request);
        Parcel result = zzB(6, data);
        ApiStatus status = (ApiStatus) zzc.zza(result, ApiStatus.CREATOR);
        result.recycle();
        return status;
    }

    @Override
    public final boolean isTrusted() throws RemoteException {
        // Takes no arguments, so an empty request parcel is sent under code 7.
        Parcel result = zzB(7, zza());
        boolean isTrusted = zzc.zzf(result);
        result.recycle();
        return isTrusted;
    }
}
