/*
 * Client-side proxy for the ISignInService binder interface. Each method writes the callback and
 * the sign-in options into the parcel obtained from zba(), then hands it to zbb with its own code:
 * 101 for sign-in, 102 for revoke, 103 for sign-out.
 */
package io.selmetor.spring.signin2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.auth_api.zba;
import com.google.android.gms.internal.auth_api.zbc;

public final class SignInServiceProxy extends zba implements IInterface {

    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    public final void revokeAccess(SignInCallbacks callback, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = zba();
        // The callback is written before the options; the receiving side must read them in this
        // same order, so reordering breaks the call.
        zbc.zbd(parcel, callback);
        zbc.zbc(parcel, googleSignInOptions);
        zbb(102, parcel);
    }

    public final void signIn(SignInCallbacks callback, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = zba();
        zbc.zbd(parcel, callback);
        zbc.zbc(parcel, googleSignInOptions);
        // Same layout as revokeAccess; only the code differs, and it must match the code the
        // service expects for sign-in.
        zbb(101, parcel);
    }

    public final void signOut(SignInCallbacks callback, GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = zba();
        zbc.zbd(parcel, callback);
        zbc.zbc(parcel, googleSignInOptions);
        // Same layout again, with 103 as the sign-out code.
        zbb(103, parcel);
    }

}
