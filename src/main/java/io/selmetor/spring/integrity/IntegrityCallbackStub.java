/*
 * Receives the service's reply: transaction code 2 is read as a typed Bundle and passed to
 * onResult, which subclasses implement.
 */
package io.selmetor.spring.integrity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IntegrityCallbackStub extends CallbackStubBase implements IntegrityCallback {
    public IntegrityCallbackStub() {
        /// binder descriptor of callback
        super("com.google.android.play.core.integrity.protocol.IIntegrityServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        // Returning false for any other code tells Binder that the transaction was not recognised.
        if (code == 2) {
            Bundle bundle = (Bundle) ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            this.onResult(bundle);
            return true;
        } else return false;
    }
}
