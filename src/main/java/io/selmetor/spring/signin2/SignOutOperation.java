/*
 * Asynchronous sign-out request. When run against a SignInClient, it sends that client's own
 * sign-in options to the sign-in service. A SignOutCallback tied to this operation completes it.
 */
package io.selmetor.spring.signin2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignOutOperation extends BaseSignInOperation {

    public SignOutOperation(GoogleApiClient client) {
        super(client);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        // The casts require a SignInClient backed by a SignInServiceProxy, or a ClassCastException
        // is thrown.
        SignInClient signInClient = (SignInClient) client;
        SignInServiceProxy service = (SignInServiceProxy) signInClient.getService();
        service.signOut(new SignOutCallback(this), signInClient.getSignInOptions());
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

}
