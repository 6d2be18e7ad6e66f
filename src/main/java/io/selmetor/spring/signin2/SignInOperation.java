/*
 * Asynchronous sign-in request that stores the options given at construction. When run on a
 * SignInClient, it sends those options, not the client's, to the sign-in service. A SignInCallback
 * tied to this operation completes it.
 */
package io.selmetor.spring.signin2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import io.selmetor.spring.signin.SignInResult;

public final class SignInOperation extends BaseSignInOperation {

    /**
     * Stored but not read by any method in this class.
     */
    public final Context context;
    public final GoogleSignInOptions signInOptions;

    public SignInOperation(
            GoogleApiClient client,
            Context context,
            GoogleSignInOptions options
    ) {
        super(client);
        this.context = context;
        this.signInOptions = options;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // On failure the result carries no account, only the failing status.
        return new SignInResult(null, status);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        // The casts require the client to be a SignInClient backed by a SignInServiceProxy, or a
        // ClassCastException is thrown.
        SignInClient signInClient = (SignInClient) client;
        SignInServiceProxy service = (SignInServiceProxy) signInClient.getService();
        service.signIn(new SignInCallback(this), signInOptions);
    }

}
