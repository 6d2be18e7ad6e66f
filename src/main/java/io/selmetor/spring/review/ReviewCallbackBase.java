/*
 * Base for callbacks from the in-app review service. onResult first hands the task source back to
 * the client's service manager through releaseTask, then logs that the launch-flow info arrived.
 * Subclasses call super.onResult before completing the task themselves.
 */
package io.selmetor.spring.review;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ReviewCallbackBase extends io.selmetor.spring.inappreview.InAppReviewCallbackStub {

    public final ReviewClient client;

    public final TaskCompletionSource taskSource;

    public final io.selmetor.spring.logging.Logger2 logger;

    public ReviewCallbackBase(ReviewClient client, io.selmetor.spring.logging.Logger2 logger, TaskCompletionSource taskSource) {
        this.client = client;
        this.logger = logger;
        this.taskSource = taskSource;
    }

    @Override
    public void onResult(Bundle bundle) throws RemoteException {
        io.selmetor.spring.inappreview.InAppReviewManager inAppReviewManager = client.serviceManager;
        // A null service manager skips the release, but the log line still runs.
        if (inAppReviewManager != null) {
            inAppReviewManager.releaseTask(taskSource);
        }
        logger.info("onGetLaunchReviewFlowInfo");
    }
}
