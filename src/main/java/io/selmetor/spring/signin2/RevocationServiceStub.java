/*
 * Turns incoming transactions for the IRevocationService descriptor into calls on the
 * RevocationService methods that subclasses implement.
 */
package io.selmetor.spring.signin2;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth_api.zbb;

public abstract class RevocationServiceStub extends zbb implements RevocationService {

    public RevocationServiceStub() {
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    public final boolean zba(
            int i, Parcel parcel, Parcel parcel2, int i2
    ) throws RemoteException {
        // Code 1 runs revokeAccess and code 2 runs clearSignInState, with true returned for both;
        // any other code returns false. Neither parcel is read or written, because neither method
        // takes arguments or returns data.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            clearSignInState();
        } else {
            revokeAccess();
        }
        return true;
    }

}
