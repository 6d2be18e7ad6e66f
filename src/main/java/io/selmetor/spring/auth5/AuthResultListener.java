/*
 * Completes a pending task with the assertion response delivered on success, then unregisters the
 * intent handler for the stored context, so callers waiting on the task get the result before that
 * cleanup runs.
 */
package io.selmetor.spring.auth5;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.auth3.AssertionResponse;

public final class AuthResultListener implements OnSuccessListener {
    public final TaskCompletionSource taskSource;
    public final Context context;

    @Override
    public final void onSuccess(Object obj) {
        taskSource.setResult((AssertionResponse) obj);
        AuthIntentHandler.unregister(context);
    }

    public AuthResultListener(AuthIntentHandler authIntentHandler, TaskCompletionSource task, Context context) {
        this.taskSource = task;
        this.context = context;
    }
}
