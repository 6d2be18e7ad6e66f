/*
 * Wraps the static SignInApi calls in instance methods. Each method passes its arguments straight
 * through and returns the result unchanged.
 */
package io.selmetor.spring.async2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import io.selmetor.spring.signin.SignInApi;
import io.selmetor.spring.signin.SignInClient;

public class GoogleSignInHelper {
    public GoogleSignInAccount getLastSignedInAccount(Context context) {
        return SignInApi.getLastSignedInAccount(context);
    }

    public boolean hasScope(GoogleSignInAccount account, Scope scope) {
        return SignInApi.hasScope(account, scope);
    }

    public SignInClient getSignInClient(Context context, GoogleSignInOptions options) {
        return SignInApi.getSignInClient(context, options);
    }

    /**
     * reqCode and the activity go to SignInApi.requestScopes unchanged, so any matching of the
     * request code on completion happens outside this class.
     */
    public void requestScopes(Activity activity, int reqCode, GoogleSignInAccount account, Scope[] scopes) {
        SignInApi.requestScopes(activity, reqCode, account, scopes);
    }
}
