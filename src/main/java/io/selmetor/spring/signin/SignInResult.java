package io.selmetor.spring.signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * The result to the request to sign in.
 */
public class SignInResult implements Result {
    /**
     * Null when the request produced no account; check status for the outcome.
     */
    @Nullable
    public final GoogleSignInAccount account;
    public final Status            status;

    /**
     * Both fields are final and are set only here.
     */
    public SignInResult(@Nullable GoogleSignInAccount account, @NonNull Status status) {
        this.account = account;
        this.status = status;
    }

    /**
     * Returns the status of the request.
     */
    @NonNull
    @Override
    public Status getStatus() {
        return status;
    }

    /**
     * Returns the signed in account, or {@code null} if there is none.
     */
    @Nullable
    public GoogleSignInAccount getAccount() {
        return account;
    }
}
