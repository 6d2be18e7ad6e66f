/*
 * Calls a remote loader interface over the IBinder given to the constructor, and keeps no other
 * state. Each method writes its arguments into the Parcel from zza() in a fixed order. It passes
 * that Parcel with a numeric code to zzB, reads one result from the returned Parcel and recycles
 * it. A result is either an int or an ObjectWrapper rebuilt from a strong binder.
 */
package io.selmetor.spring.dynamite;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzc;

import io.selmetor.spring.binder.ObjectWrapper;

public final class DynamiteLoaderProxy extends com.google.android.gms.internal.common.zza implements IInterface {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * Code 7. The boolean is written as int 1 or 0, with the long after it, so the reader must
     * take wrapper, string, int and long in that order.
     */
    public final ObjectWrapper createModuleContextTimed(ObjectWrapper objectWrapper, String str, boolean z, long j) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(str);
        data.writeInt(z ? 1 : 0);
        data.writeLong(j);
        Parcel reply = zzB(7, data);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read; reading a recycled Parcel
        // would use storage that has been handed back.
        reply.recycle();
        return asInterface;
    }

    /**
     * Code 5, with the same layout as getLocalModuleVersion, which uses code 3; swapping the two
     * codes would quietly swap the local and remote results.
     */
    public final int getRemoteModuleVersion(ObjectWrapper objectWrapper, String str, boolean z) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(str);
        data.writeInt(z ? 1 : 0);
        Parcel reply = zzB(5, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    /**
     * Code 2, sending an int i where the version calls send a boolean; createLocalModuleContext
     * uses the same layout under code 4.
     */
    public final ObjectWrapper createModuleContext(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = zzB(2, data);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final ObjectWrapper createLocalModuleContext(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = zzB(4, data);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    public final int getLocalModuleVersion(ObjectWrapper objectWrapper, String str, boolean z) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(str);
        data.writeInt(z ? 1 : 0);
        Parcel reply = zzB(3, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    /**
     * Code 8; the second wrapper goes after i and is written the same way as the first.
     */
    public final ObjectWrapper createModuleContextWithExtras(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper objectWrapper2) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        zzc.zze(data, objectWrapper2);
        Parcel reply = zzB(8, data);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    /**
     * Code 6 with no arguments beyond the Parcel from zza(); only the int in the reply is read.
     */
    public final int getLoaderVersion() throws RemoteException {
        Parcel reply = zzB(6, zza());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
