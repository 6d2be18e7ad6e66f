/*
 * Completes a Void task with null each time the review activity reports back, ignoring the result
 * code and bundle. Results arrive on the given handler's thread.
 */
package io.selmetor.spring.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewResultReceiver extends ResultReceiver {

    public final TaskCompletionSource completionSource;

    public ReviewResultReceiver(ReviewManagerImpl reviewManager,
            Handler handler,
            TaskCompletionSource completionSource) {
        super(handler);
        this.completionSource = completionSource;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle bundle) {
        // trySetResult makes a repeated delivery a no-op.
        completionSource.trySetResult(null);
    }
}
