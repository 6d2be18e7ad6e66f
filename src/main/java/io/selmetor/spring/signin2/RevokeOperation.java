/*
 * Asynchronous revoke request. When run against a SignInClient, it sends that client's own sign-in
 * options to the sign-in service. A RevokeResultCallback tied to this operation later completes it
 * with the returned Status.
 */
package io.selmetor.spring.signin2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class RevokeOperation extends BaseSignInOperation {

    public RevokeOperation(GoogleApiClient client) {
        super(client);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        // The casts require the client to be a SignInClient whose service is a SignInServiceProxy;
        // any other client throws ClassCastException.
        SignInClient signInClient = (SignInClient) client;
        SignInServiceProxy service = (SignInServiceProxy) signInClient.getService();
        service.revokeAccess(new RevokeResultCallback(this), signInClient.getSignInOptions());
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

}
