/*
 * Handles revocation requests that arrive over binder. Each entry point first checks the caller's
 * UID with UidChecker. It then either revokes or signs out through a SignInClient built from
 * stored options, or wipes the default account held by SignInStateHolder.
 */
package io.selmetor.spring.signin2;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import io.selmetor.spring.util.UidChecker;
import io.selmetor.spring.signin.SignInClient;
import io.selmetor.spring.signin.SignInApi;

public final class RevocationServiceImpl extends RevocationServiceStub {

    public final Context context;

    public RevocationServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public final void revokeAccess() {
        enforceGooglePlayCaller();
        SignInStorage storage = SignInStorage.getInstance(context);
        GoogleSignInAccount account = storage.getSavedAccount();
        // Options fall back to GoogleSignInOptions.ooo and are taken from storage only when an
        // account is saved, so stored options without an account are ignored.
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.ooo;
        if (account != null) googleSignInOptions = storage.getSavedOptions();
        SignInClient signInClient = SignInApi.getSignInClient(
                context, googleSignInOptions
        );
        // With a saved account, access is revoked; with none, only a sign-out is issued.
        if (account != null) {
            signInClient.revokeAccess();
        } else signInClient.signOut();
    }

    public final void enforceGooglePlayCaller() {
        // Binder.getCallingUid gives the UID of the process that sent the current transaction; a
        // rejected caller gets a SecurityException before any state is read or changed.
        if (!UidChecker.isTrustedUid(context, Binder.getCallingUid())) {
            throw new SecurityException("Calling UID " + Binder.getCallingUid()
                    + " is not Google Play services.");
        }
    }

    @Override
    public final void clearSignInState() {
        enforceGooglePlayCaller();
        // Clearing goes through SignInStateHolder so both the storage and the holder's cached
        // account and options are reset together.
        SignInStateHolder.getInstance(context).clearDefaultAccount();
    }

}
