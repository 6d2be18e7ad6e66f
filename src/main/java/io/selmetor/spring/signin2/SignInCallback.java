/*
 * Completes a sign-in operation from the service's callback. When an account comes back, it is
 * first saved through the sign-in state holder under the operation's options, and then the
 * operation's result is set from that account and the status.
 */
package io.selmetor.spring.signin2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import io.selmetor.spring.signin.SignInResult;

/**
 * Completes a SignInOperation. A signed-in account is saved as the default account first.
 */
public final class SignInCallback extends StubSignInCallbacks {
    public final SignInOperation operation;

    public SignInCallback(SignInOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onSignIn(GoogleSignInAccount signInAccount, Status status) {
        // A null account means no sign-in. Nothing is saved, but the result is still set with the
        // null account and the status.
        if (signInAccount != null) {
            SignInStateHolder.getInstance(operation.context)
                    .saveDefaultAccount(operation.signInOptions, signInAccount);
        }
        operation.setResult(new SignInResult(signInAccount, status));
    }
}
