package io.selmetor.spring.signin2;

import com.google.android.gms.common.api.Status;

/**
 * Completes a SignOutOperation with the status the service reports.
 */
public final class SignOutCallback extends StubSignInCallbacks {
    public final SignOutOperation operation;

    public SignOutCallback(SignOutOperation operation) {
        this.operation = operation;
    }

    @Override
    public final void onSignOut(Status status) {
        operation.setResult(status);
    }
}
