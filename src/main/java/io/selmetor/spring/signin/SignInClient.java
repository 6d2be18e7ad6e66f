package io.selmetor.spring.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import io.selmetor.spring.availability.ConnectionResult;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;

import io.selmetor.spring.auth.SignInApi;
import io.selmetor.spring.availability.ApiAvailability2;
import io.selmetor.spring.connection.PendingResultTasks;
import io.selmetor.spring.signin2.SignInUtils;

/**
 * Client that allows the user to sign in, sign out, and revoke access to the application.
 */
public class SignInClient extends GoogleApi<GoogleSignInOptions> {
    /**
     * Shared mapper; it holds no state, so one instance serves every silent sign-in.
     */
    public static final AccountMapper accountMapper = new AccountMapper(null);

    /**
     * The cached sign in mode: 1 = not yet determined, 2 = Play services not usable,
     * 3 = fallback module, 4 = Play services available.
     */
    @VisibleForTesting
    public static int cachedSignInMode = 1;

    public SignInClient(@NonNull Activity activity, GoogleSignInOptions options) {
        // The Activity form passes the mapper directly; the Context form wraps it in Settings.
        super(activity, SignInApi.API, options, new ApiExceptionMapper());
    }

    public SignInClient(@NonNull Context context, GoogleSignInOptions options) {
        super(context, SignInApi.API, options, new Settings.Builder().setMapper(new ApiExceptionMapper()).build());
    }

    /**
     * Returns the sign in intent to initiate the interactive sign in flow.
     *
     * @return A {@link Intent} that can be used to launch the sign in flow.
     */
    @NonNull
    public Intent getSignInIntent() {
        Context context = getApplicationContext();

        int signInMode = getSignInMode();

        // Mode 2 is handled by the default branch; mode 1 never reaches here because getSignInMode
        // replaces it first.
        switch (signInMode) {
            case 3:
                return SignInUtils.getFallbackSignInIntent(context, getApiOptions());
            case 4:
                return SignInUtils.getServiceSignInIntent(context, getApiOptions());
            default:
                return SignInUtils.getDefaultSignInIntent(context, getApiOptions());
        }
    }

    /**
     * Returns which sign in mode the client should use.
     *
     * @return An integer indicating the sign in mode.
     */
    public final synchronized int getSignInMode() {
        // The mode is static, so it is worked out once and reused by every client in the process
        // until it is reset to 1.
        if (cachedSignInMode == 1) {
            Context context = getApplicationContext();

            ApiAvailability2 apiAvailability = ApiAvailability2.getInstance2();

            // Only a result of ConnectionResult.SUCCESS selects the Play services path; any other
            // code goes on to the fallback checks.
            int service = apiAvailability.getClientErrorCode(context, 12451000);

            if (service == ConnectionResult.SUCCESS) {
                cachedSignInMode = 4;
            } else {
                Intent errorResolutionIntent = apiAvailability.createResolutionIntent(context, service, null);

                // The fallback module is used only when the error has no resolution intent and
                // DynamiteModule.getLocalVersion reports a nonzero value for it.
                if (errorResolutionIntent != null || DynamiteModule.getLocalVersion(context, "com.google.android.gms.auth.api.fallback") == 0) {
                    // Either the error can be resolved, or the fallback module doesn't exist.
                    cachedSignInMode = 2;
                } else {
                    cachedSignInMode = 3;
                }
            }
        }

        return cachedSignInMode;
    }

    /**
     * Revokes access of the current user.
     */
    @NonNull
    public Task<Void> revokeAccess() {
        // The flag is true only in fallback mode (3), so sign-out, revoke and silent sign-in use
        // the same path as the sign-in intent.
        PendingResult<Status> signOutResult = SignInUtils.revokeAccess(asGoogleApiClient(), getApplicationContext(), getSignInMode() == 3);

        return PendingResultTasks.toVoidTask(signOutResult);
    }

    /**
     * Attempts a silent sign in for the user.
     *
     * @return A {@link Task} that can be used to get the signed in account.
     */
    @NonNull
    public Task<GoogleSignInAccount> silentSignIn() {
        PendingResult<SignInResult> pendingResult = SignInUtils.silentSignIn(asGoogleApiClient(), getApplicationContext(), getApiOptions(), getSignInMode() == 3);

        // Maps each SignInResult to its account, which may be null.
        return PendingResultTasks.toTask(pendingResult, accountMapper);
    }

    /**
     * Signs out the current user.
     */
    @NonNull
    public Task<Void> signOut() {
        PendingResult<Status> signOutResult = SignInUtils.signOut(asGoogleApiClient(), getApplicationContext(), getSignInMode() == 3);

        return PendingResultTasks.toVoidTask(signOutResult);
    }
}
