/*
 * Decodes incoming binder transactions for the sign-in callbacks interface. Codes 101 to 103 are
 * unpacked into an account and a status, or into a status alone, and forwarded to the matching
 * SignInCallbacks method. Any other code is left unhandled.
 */
package io.selmetor.spring.signin2;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbb;
import com.google.android.gms.internal.auth_api.zbc;

/**
 * Receiving side of the sign-in callbacks: transaction 101 is a sign-in, 102 a revoke result and
 * 103 a sign-out, matching the calls of SignInServiceProxy.
 */
public abstract class BaseSignInCallbacks extends zbb implements SignInCallbacks {
    public BaseSignInCallbacks() {
        // The descriptor names the remote interface that this stub answers.
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean zba(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 101:
                // The account is read before the status, because each read consumes the parcel in
                // sequence.
                GoogleSignInAccount account = zbc.zba(data, GoogleSignInAccount.CREATOR);
                onSignIn(account, zbc.zba(data, Status.CREATOR));
                break;
            case 102:
                onResult(zbc.zba(data, Status.CREATOR));
                break;
            case 103:
                onSignOut(zbc.zba(data, Status.CREATOR));
                break;
            // Unknown codes return false without writing a reply.
            default:
                return false;
        }
        // The no-exception header is written only after the callback returns, so that the caller
        // can read a successful reply.
        reply.writeNoException();
        return true;
    }
}
