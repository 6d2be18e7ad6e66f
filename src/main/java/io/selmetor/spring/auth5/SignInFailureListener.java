/*
 * Failure callback for a sign-in task that forwards the error to a waiting TaskCompletionSource
 * and then unregisters the intent handler for the stored context.
 */
package io.selmetor.spring.auth5;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignInFailureListener implements OnFailureListener {
    public final TaskCompletionSource taskSource;
    public final Context context;

    @Override
    public final void onFailure(Exception exception) {
        this.taskSource.setException(exception);
        // The task is failed first, so waiters see the exception even if unregister throws.
        AuthIntentHandler.unregister(this.context);
    }

    public SignInFailureListener(AuthIntentHandler authIntentHandler, TaskCompletionSource taskCompletionSource, Context context) {
        this.taskSource = taskCompletionSource;
        this.context = context;
    }
}
