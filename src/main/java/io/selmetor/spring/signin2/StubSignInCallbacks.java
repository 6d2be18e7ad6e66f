/*
 * Base callback in which each of the three SignInCallbacks methods throws
 * UnsupportedOperationException. Subclasses override only the outcome they expect, so an
 * unexpected callback fails loudly instead of being silently dropped.
 */
package io.selmetor.spring.signin2;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class StubSignInCallbacks extends BaseSignInCallbacks {
    @Override
    public void onSignOut(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignIn(GoogleSignInAccount signInAccount, Status statusExtension) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onResult(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
