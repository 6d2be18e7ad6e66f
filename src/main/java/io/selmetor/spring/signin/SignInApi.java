package io.selmetor.spring.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import io.selmetor.spring.signin2.SignInStateHolder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static entry points of Google Sign-In: the last signed-in account, scope checks, the sign-in
 * client and asking the user for more scopes.
 */
public final class SignInApi {

    @Nullable
    public static GoogleSignInAccount getLastSignedInAccount(@NonNull Context context) {
        return SignInStateHolder.getInstance(context).getSavedAccount();
    }

    /** Whether the account was granted the scope; no account has none. */
    public static boolean hasScope(@Nullable GoogleSignInAccount account, @NonNull Scope scope) {
        return account != null && account.grantedScopes != null && account.grantedScopes.contains(scope);
    }

    @NonNull
    public static SignInClient getSignInClient(@NonNull Context context, @NonNull GoogleSignInOptions options) {
        return new SignInClient(context, options);
    }

    /**
     * Starts the sign-in screen for result, for the same account, asking for its scopes together
     * with the given ones.
     */
    public static void requestScopes(@NonNull Activity activity, int requestCode,
            @NonNull GoogleSignInAccount account, @NonNull Scope... scopes) {
        ArrayList<Scope> wanted = new ArrayList<>();
        if (account.grantedScopes != null) {
            wanted.addAll(account.grantedScopes);
        }
        for (Scope scope : Arrays.asList(scopes)) {
            if (!wanted.contains(scope)) {
                wanted.add(scope);
            }
        }
        GoogleSignInOptions base = GoogleSignInOptions.ooo;
        Account signedIn = account.email != null ? new Account(account.email, "com.google") : null;
        GoogleSignInOptions options = new GoogleSignInOptions(base.versionCode, wanted, signedIn,
                base.idTokenRequested, base.serverAuthCodeRequested, base.forceCodeForRefreshToken,
                base.serverClientId, base.hostedDomain, base.extensions, base.logoutUrl);
        activity.startActivityForResult(getSignInClient(activity, options).getSignInIntent(), requestCode);
    }
}
