/*
 * Completes a ReviewInfo task from the service's reply bundle. After the base class releases the
 * task and logs, it reads the confirmation_intent pending intent and the is_review_no_op flag and
 * sets a ReviewInfoImpl as the result.
 */
package io.selmetor.spring.review;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.logging.LoggerFactory;

public final class ReviewInfoCallback extends ReviewCallbackBase {

    public ReviewInfoCallback(ReviewClient client,
            TaskCompletionSource<ReviewInfo> taskSource, String packageName) {
        super(client, LoggerFactory.getLogger(ReviewInfoCallback.class), taskSource);
    }

    @Override
    public final void onResult(Bundle bundle) throws RemoteException {
        super.onResult(bundle);
        PendingIntent pendingIntent = (PendingIntent) bundle.get("confirmation_intent");
        boolean isNoOp = bundle.getBoolean("is_review_no_op");
        // A missing confirmation_intent makes ReviewInfoImpl throw NullPointerException before any
        // result is set; a missing flag reads as false.
        taskSource.trySetResult(new ReviewInfoImpl(pendingIntent, isNoOp));
    }
}
