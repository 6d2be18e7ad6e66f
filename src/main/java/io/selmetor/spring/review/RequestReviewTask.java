/*
 * Asks the bound in-app review service for review info. execute gets the service from the client's
 * service manager, builds request extras and calls launchReviewFlow with a ReviewInfoCallback that
 * completes taskSource2. The taskSource given to the superclass is kept by TaskRunnable, not here.
 * A RemoteException is logged and failed into taskSource2.
 */
package io.selmetor.spring.review;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.inappreview.InAppReviewService;
import io.selmetor.spring.inappreview.TaskRunnable;

public final class RequestReviewTask extends TaskRunnable {

    public final ReviewClient client;

    public final TaskCompletionSource taskSource2;

    public RequestReviewTask(ReviewClient client, TaskCompletionSource taskSource, TaskCompletionSource taskSource2) {
        super(taskSource);
        this.client = client;
        this.taskSource2 = taskSource2;
    }

    @Override
    public final void execute() {
        try {
            InAppReviewService service = (InAppReviewService) this.client.serviceManager.getService();
            String packageName = ReviewClient.getPackageName(this.client);
            Bundle bundle = ReviewRequestExtras.create();
            service.launchReviewFlow(packageName, bundle, new ReviewInfoCallback(this.client, this.taskSource2, ReviewClient.getPackageName(this.client)));
        } catch (RemoteException e) {
            ReviewClient.getLogger().error("error requesting in-app review for " + ReviewClient.getPackageName(this.client), e);
            // trySetException leaves the task unchanged if it was already completed.
            this.taskSource2.trySetException(new RuntimeException(e));
        }
    }
}
