package io.selmetor.spring.auth5;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Receives the web sign-in result and completes the task with the credential it carries, or
 * fails it when there is none; either way the handler is unregistered.
 */
public final class SimpleIntentReceiver extends BroadcastReceiver {
    public final AuthIntentHandler handler;
    public final Activity activity;
    public final TaskCompletionSource source;

    public SimpleIntentReceiver(AuthIntentHandler handler, Activity activity, TaskCompletionSource source) {
        this.handler = handler;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(SignInIntentReceiver.EXTRA_REQUEST)) {
            source.setResult(AuthIntentHandler.buildAssertionRequest(intent));
        } else {
            source.setException(new AuthException("Web sign-in returned no credential"));
        }
        AuthIntentHandler.unregister(context);
    }
}
