/*
 * Describes the binder interface for the link service and the client-side proxy that marshals each
 * call into a Parcel. A caller gets an instance through Stub.asInterface, which casts a binder
 * found in the same process directly and wraps any other binder in Proxy. Each Proxy method writes
 * the interface token, the callback binder and its argument, then sends a synchronous transaction
 * (flags 0) under its own code. It then rethrows any exception recorded in the reply. If transact
 * returns false and a default implementation is set, the call is passed to that default instead.
 */
package io.selmetor.spring.dynamiclinks;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDynamicLinksService extends IInterface {

    /**
     * Sent as transaction code 2; a null bundle is encoded as a 0 presence flag rather than being
     * left out.
     */
    void handleLinkData(ResultCallback paramResultCallback,
                               Bundle paramBundle) throws RemoteException;

    /**
     * Sent as transaction code 1, with the URL string written after the callback binder.
     */
    void resolveUrl(ResultCallback paramResultCallback, String paramString)
            throws RemoteException;

    abstract class Stub extends Binder implements IDynamicLinksService {

        /**
         * Fallback that Proxy uses when transact returns false; it is null unless some code
         * assigns Proxy.defaultImpl.
         */
        public static IDynamicLinksService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Returns null for a null binder, so callers must check the result before using it.
         */
        public static IDynamicLinksService asInterface(IBinder paramIBinder) {
            if (paramIBinder == null) {
                return null;
            }
            // A local interface is found only when the binder was registered in this process under
            // the same descriptor string; in that case the calls need no marshalling.
            IInterface localIInterface = paramIBinder
                    .queryLocalInterface("com.google.firebase.dynamiclinks.internal.IDynamicLinksService");
            if ((localIInterface != null) && ((localIInterface instanceof IDynamicLinksService))) {
                return (IDynamicLinksService) localIInterface;
            }
            return new Proxy(paramIBinder);
        }

        public static class Proxy implements IDynamicLinksService {

            /**
             * Shared by every Proxy instance and read through Stub.getDefaultImpl in both methods.
             */
            public static IDynamicLinksService defaultImpl;
            public IBinder remote;

            public Proxy(IBinder paramIBinder) {
                remote = paramIBinder;
            }

            @Override
            public void handleLinkData(ResultCallback paramResultCallback, Bundle paramBundle)
                    throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1
                            .writeInterfaceToken("com.google.firebase.dynamiclinks.internal.IDynamicLinksService");
                    // A null callback is written as a null binder, so the receiving side gets null
                    // rather than a missing entry.
                    IBinder localIBinder = null;
                    if (paramResultCallback != null) {
                        localIBinder = paramResultCallback.asBinder();
                    }
                    localParcel1.writeStrongBinder(localIBinder);
                    // The 1/0 int tells the reader whether bundle contents follow, so it must be
                    // consumed before the bundle itself.
                    if (paramBundle != null) {
                        localParcel1.writeInt(1);
                        paramBundle.writeToParcel(localParcel1, 0);
                    } else {
                        localParcel1.writeInt(0);
                    }
                    // When transact returns false and a default implementation exists, the call is
                    // handled by that default and the reply parcel is ignored.
                    if (!this.remote.transact(2, localParcel1, localParcel2, 0)
                            && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().handleLinkData(paramResultCallback, paramBundle);
                        return;
                    }
                    // Throws any exception that the remote side wrote into the reply; this line is
                    // also reached when transact returned false and no default is set.
                    localParcel2.readException();
                    return;
                } finally {
                    // Both parcels come from a pool and go back to it on every path, including
                    // when an exception is thrown.
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void resolveUrl(ResultCallback paramResultCallback, String paramString)
                    throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1
                            .writeInterfaceToken("com.google.firebase.dynamiclinks.internal.IDynamicLinksService");
                    IBinder localIBinder = null;
                    if (paramResultCallback != null) {
                        localIBinder = paramResultCallback.asBinder();
                    }
                    localParcel1.writeStrongBinder(localIBinder);
                    // writeString accepts null, so a null URL is sent as a null string.
                    localParcel1.writeString(paramString);
                    if (!this.remote.transact(1, localParcel1, localParcel2, 0)
                            && (Stub.getDefaultImpl() != null)) {
                        Stub.getDefaultImpl().resolveUrl(paramResultCallback, paramString);
                        return;
                    }
                    localParcel2.readException();
                    return;
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

        }

    }

}
