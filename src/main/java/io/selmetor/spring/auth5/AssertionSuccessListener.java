/*
 * Completes a pending task with the AssertionResponse produced when linking a credential succeeds,
 * then clears the shared broadcast registration so a new flow can register.
 */
package io.selmetor.spring.auth5;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.auth3.AssertionResponse;

public final class AssertionSuccessListener implements OnSuccessListener {
    public final TaskCompletionSource completionSource;
    public final Context context;

    public AssertionSuccessListener(AuthIntentHandler authIntentHandler, TaskCompletionSource taskCompletionSource, Context context) {
        this.completionSource = taskCompletionSource;
        this.context = context;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // The cast assumes the success value is an AssertionResponse; any other type throws
        // ClassCastException before the result is set.
        AssertionResponse assertionResponse = (AssertionResponse) obj;
        this.completionSource.setResult(assertionResponse);
        AuthIntentHandler.unregister(this.context);
    }
}
