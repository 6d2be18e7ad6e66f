package io.selmetor.spring.auth5;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.auth3.AuthUser;

/**
 * Receives the web sign-in result: with a credential request it signs in, or, for the given user,
 * links the credential when the intent names the link operation and reauthenticates otherwise;
 * without one the flow fails and the handler is unregistered.
 */
public final class SignInIntentReceiver extends BroadcastReceiver {
    static final String EXTRA_REQUEST = "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST";
    static final String EXTRA_OPERATION = "com.google.firebase.auth.internal.OPERATION";
    static final String OPERATION_LINK = "com.google.firebase.auth.internal.NONGMSCORE_LINK";

    public final AuthIntentHandler handler;
    public final Activity activity;
    public final TaskCompletionSource source;
    public final FirebaseAuth auth;
    public final AuthUser user;

    public SignInIntentReceiver(AuthIntentHandler handler, Activity activity, TaskCompletionSource source, FirebaseAuth auth, AuthUser user) {
        this.handler = handler;
        this.activity = activity;
        this.source = source;
        this.auth = auth;
        this.user = user;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.hasExtra(EXTRA_REQUEST)) {
            source.setException(new AuthException("Web sign-in returned no credential"));
            AuthIntentHandler.unregister(context);
        } else if (user == null) {
            AuthIntentHandler.handleFirebaseAssertion(handler, intent, source, auth, context);
        } else if (OPERATION_LINK.equals(intent.getStringExtra(EXTRA_OPERATION))) {
            AuthIntentHandler.handleAssertionAlt(handler, intent, source, user, context);
        } else {
            AuthIntentHandler.handleAssertion(handler, intent, source, user, context);
        }
    }
}
