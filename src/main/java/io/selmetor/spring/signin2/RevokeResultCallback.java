/*
 * Receives the service's answer to a revoke request and passes its Status to the waiting
 * RevokeOperation; the other callbacks inherited from StubSignInCallbacks still throw.
 */
package io.selmetor.spring.signin2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class RevokeResultCallback extends StubSignInCallbacks {

    public final RevokeOperation operation;

    public RevokeResultCallback(RevokeOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onResult(Status status) throws RemoteException {
        operation.setResult(status);
    }

}
