/*
 * Waits for a single local broadcast carrying a web sign-in result and turns it into a credential
 * for the pending operation. A tryRegister call installs one receiver on the shared instance and
 * sets the registered flag; further registrations are refused until unregister clears it. The
 * handle methods read the request from the broadcast intent through buildAssertionRequest, pass it
 * to reauthentication, OQo or linking, and attach listeners that complete the caller's
 * TaskCompletionSource.
 */
package io.selmetor.spring.auth5;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.firebase_auth_api.zzaev;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.auth3.OAuthCredential;
import io.selmetor.spring.auth3.AuthUser;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelableIntents;

public final class AuthIntentHandler {
    /**
     * The receiver currently registered with LocalBroadcastManager, kept so unregister can remove
     * that same object; null when none is registered.
     */
    public BroadcastReceiver receiver;
    public boolean registered = false;
    public static AuthIntentHandler instance = null;

    /**
     * Created lazily on first call and then reused, so registered and receiver are shared by every
     * caller.
     */
    public static AuthIntentHandler getInstance() {
        if (instance == null) {
            instance = new AuthIntentHandler();
        }
        return instance;
    }

    /**
     * Returns false without touching the TaskCompletionSource when a receiver is already
     * registered, so the caller's task is left as it is in that case.
     */
    public final boolean tryRegister(Activity activity, TaskCompletionSource taskCompletionSource, FirebaseAuth firebaseAuth, AuthUser authUser) {
        if (this.registered) {
            return false;
        }
        register(activity, new SignInIntentReceiver(this, activity, taskCompletionSource, firebaseAuth, authUser));
        this.registered = true;
        return true;
    }

    public final boolean tryRegisterSimple(Activity activity, TaskCompletionSource taskCompletionSource) {
        if (this.registered) {
            return false;
        }
        register(activity, new SimpleIntentReceiver(this, activity, taskCompletionSource));
        this.registered = true;
        return true;
    }

    public final void register(Activity activity, BroadcastReceiver broadcastReceiver) {
        this.receiver = broadcastReceiver;
        // Only intents with this action reach the receiver, and the registration is local to the
        // app process through LocalBroadcastManager.
        IntentFilter intentFilter = new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiver, intentFilter);
    }

    public static void handleAssertion(AuthIntentHandler authIntentHandler, Intent intent, TaskCompletionSource taskCompletionSource, AuthUser authUser, Context context) {
        authUser.reauthenticateWithCredential(buildAssertionRequest(intent)).addOnSuccessListener(new AuthResultListener(authIntentHandler, taskCompletionSource, context)).addOnFailureListener(new ContextExceptionListener(authIntentHandler, taskCompletionSource, context));
    }

    public static void handleFirebaseAssertion(AuthIntentHandler authIntentHandler, Intent intent, TaskCompletionSource taskCompletionSource, FirebaseAuth firebaseAuth, Context context) {
        firebaseAuth.OQo(buildAssertionRequest(intent)).addOnSuccessListener(new UserSuccessListener(authIntentHandler, taskCompletionSource, context)).addOnFailureListener(new SignInFailureListener(authIntentHandler, taskCompletionSource, context));
    }

    public static void handleAssertionAlt(AuthIntentHandler authIntentHandler, Intent intent, TaskCompletionSource taskCompletionSource, AuthUser authUser, Context context) {
        // Linking uses AssertionSuccessListener, which sets the AssertionResponse as the result
        // and then unregisters the receiver.
        authUser.linkWithCredential(buildAssertionRequest(intent)).addOnSuccessListener(new AssertionSuccessListener(authIntentHandler, taskCompletionSource, context)).addOnFailureListener(new SetExceptionFailureListener(authIntentHandler, taskCompletionSource, context));
    }

    public static final OAuthCredential buildAssertionRequest(Intent intent) {
        Preconditions.checkNotNull(intent);
        // Reads the parcelled request stored in the intent under this key using its CREATOR.
        zzaev assertionRequest = ParcelableIntents.readFromIntent(intent, "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", zzaev.CREATOR);
        // The request is changed in place with zze(true) before it is wrapped into a credential.
        assertionRequest.zze(true);
        return OAuthCredential.fromWebCredential(assertionRequest);
    }

    @VisibleForTesting
    public static void unregister(Context context) {
        AuthIntentHandler handler = instance;
        handler.registered = false;
        if (handler.receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(instance.receiver);
        }
        instance.receiver = null;
    }
}
