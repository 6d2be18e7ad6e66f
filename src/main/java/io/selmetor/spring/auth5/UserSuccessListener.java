/*
 * Completes a pending task with the AssertionResponse from a successful operation, then
 * unregisters AuthIntentHandler for the stored context.
 */
package io.selmetor.spring.auth5;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.auth3.AssertionResponse;

public final class UserSuccessListener implements OnSuccessListener {

    public final TaskCompletionSource taskSource;

    public final Context appContext;

    public UserSuccessListener(AuthIntentHandler handler,
    TaskCompletionSource source, Context ctx) {
        this.taskSource = source;
        appContext = ctx;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be an AssertionResponse or the cast fails. The task is completed before
        // the handler is unregistered.
        AssertionResponse resp = (AssertionResponse) obj;
        taskSource.setResult(resp);
        AuthIntentHandler.unregister(appContext);
    }
}
