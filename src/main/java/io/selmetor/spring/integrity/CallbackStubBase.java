/*
 * Binder base for objects this process exposes to the remote service. It checks each incoming
 * transaction and hands it to dispatchTransaction, which subclasses override to decode their own
 * codes.
 */
package io.selmetor.spring.integrity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class CallbackStubBase extends Binder implements IInterface {

    // The descriptor argument is ignored; the callback descriptor is always attached.
    public CallbackStubBase(String str) {
        this.attachInterface(this, "com.google.android.play.core.integrity.protocol.IIntegrityServiceCallback");
    }

    public boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
        throw null;
    }

    @Override
    public final boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {

        // Codes above 16777215 (IBinder.LAST_CALL_TRANSACTION) are Binder's own system
        // transactions. One that Binder does not handle still reaches dispatchTransaction. Lower
        // codes must carry the matching interface token, or enforceInterface throws.
        if (n > 16777215) {
            if (super.onTransact(n, parcel, parcel2, n2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(n, parcel, parcel2, n2);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
