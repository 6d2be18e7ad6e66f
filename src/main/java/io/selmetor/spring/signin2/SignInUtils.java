package io.selmetor.spring.signin2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import io.selmetor.spring.signin.SignInResult;

/**
 * Sign-in calls behind the sign-in client: the sign-in screen intents, and sign-out, revoke and
 * silent sign-in as operations on the sign-in service, each run once the service is connected. In
 * fallback mode the service is not used.
 */
public final class SignInUtils {

    @NonNull
    public static Intent getDefaultSignInIntent(Context context, GoogleSignInOptions options) {
        return signInIntent(context, options, "com.google.android.gms.auth.NO_IMPL");
    }

    @NonNull
    public static Intent getServiceSignInIntent(Context context, GoogleSignInOptions options) {
        return signInIntent(context, options, "com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    @NonNull
    public static Intent getFallbackSignInIntent(Context context, GoogleSignInOptions options) {
        return signInIntent(context, options, "com.google.android.gms.auth.APPAUTH_SIGN_IN");
    }

    /** The sign-in screen of this app with the calling package and options as its "config". */
    public static Intent signInIntent(Context context, GoogleSignInOptions options, String action) {
        Bundle config = new Bundle();
        config.putParcelable("config", new SignInConfiguration(context.getPackageName(), options));
        return new Intent(action).setClass(context, SignInHubActivity.class).putExtra("config", config);
    }

    @NonNull
    public static PendingResult<Status> signOut(GoogleApiClient client, Context context, boolean fallback) {
        return clearAndRun(new SignOutOperation(client), context, fallback);
    }

    @NonNull
    public static PendingResult<Status> revokeAccess(GoogleApiClient client, Context context, boolean fallback) {
        return clearAndRun(new RevokeOperation(client), context, fallback);
    }

    /** The saved account is cleared first, whatever the service answers. */
    public static PendingResult<Status> clearAndRun(BaseSignInOperation<Status> operation, Context context,
            boolean fallback) {
        SignInStateHolder holder = SignInStateHolder.getInstance(context);
        GoogleSignInOptions options = holder.getSavedOptions();
        holder.clearDefaultAccount();
        return run(operation, context, options, fallback, new Status(0));
    }

    /**
     * An account saved for the same options signs in at once. Otherwise the service is asked; in
     * fallback mode sign-in is required (status 4).
     */
    @NonNull
    public static PendingResult<SignInResult> silentSignIn(GoogleApiClient client, Context context,
            GoogleSignInOptions options, boolean fallback) {
        SignInOperation operation = new SignInOperation(client, context, options);
        SignInStateHolder holder = SignInStateHolder.getInstance(context);
        GoogleSignInAccount saved = holder.getSavedAccount();
        if (saved != null && options != null && options.equals(holder.getSavedOptions())) {
            operation.setResult(new SignInResult(saved, new Status(0)));
            return operation;
        }
        return run(operation, context, options, fallback, new SignInResult(null, new Status(4)));
    }

    public static <R extends Result> PendingResult<R> run(BaseSignInOperation<R> operation, Context context,
            @Nullable GoogleSignInOptions options, boolean fallback, R fallbackResult) {
        if (fallback) {
            operation.setResult(fallbackResult);
        } else {
            new SignInClient(context, Looper.getMainLooper(), null, options, null, null).connect(operation);
        }
        return operation;
    }
}
