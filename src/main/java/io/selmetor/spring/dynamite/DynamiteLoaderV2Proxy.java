/*
 * Calls a second loader interface in the same way as DynamiteLoaderProxy. The arguments go into
 * the Parcel from zza(), which is passed with a code to zzB. The reply's strong binder becomes an
 * ObjectWrapper before the reply is recycled.
 */
package io.selmetor.spring.dynamite;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzc;

import io.selmetor.spring.binder.ObjectWrapper;

public final class DynamiteLoaderV2Proxy extends com.google.android.gms.internal.common.zza implements IInterface {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Code 3; the order is wrapper, string, int and second wrapper, the same as
     * createModuleContextV2Local, which differs only in using code 2.
     */
    public final ObjectWrapper createModuleContextV2(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper objectWrapper2) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        zzc.zze(data, objectWrapper2);
        Parcel reply = zzB(3, data);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final ObjectWrapper createModuleContextV2Local(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper objectWrapper2) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        zzc.zze(data, objectWrapper2);
        Parcel reply = zzB(2, data);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }
}
