/*
 * Binder callback interface through which the sign-in service reports back, with one method per
 * kind of outcome: a sign-out status, a signed-in account with its status, or a plain status
 * result such as the one RevokeResultCallback handles.
 */
package io.selmetor.spring.signin2;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {

    void onSignOut(Status status) throws RemoteException;

    void onSignIn(
            GoogleSignInAccount signInAccount,
            Status statusExtension
    ) throws RemoteException;

    void onResult(Status status) throws RemoteException;

}
