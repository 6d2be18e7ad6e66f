/*
 * Creates a service manager that binds to the Play Store app's in-app review service through an
 * explicit action and package. requestReviewFlow logs the request, creates a TaskCompletionSource,
 * and passes a RequestReviewTask built on that source to the manager together with the source. The
 * caller gets the source's Task, which completes when the request task sets a result on the
 * source.
 */
package io.selmetor.spring.review;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.inappreview.InAppReviewManager;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;

/**
 * Client side of the Play Store's in-app review service: requests go through the service manager,
 * which binds on demand.
 */
public final class ReviewClient {

    public static final Logger2 logger = LoggerFactory.getLogger(ReviewClient.class);

    public final String packageName;

    public final InAppReviewManager serviceManager;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
        // setPackage limits the bind intent to the store's package, so only that app's service can
        // answer this action.
        Intent bindIntent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
                .setPackage("com.android.vending");
        this.serviceManager = new InAppReviewManager(context, logger, "ReviewService", bindIntent,
                ReviewInfoHolder.INSTANCE, null, null);
    }

    /**
     * A static accessor that lets other classes of the package read the client's package name.
     */
    public static String getPackageName(ReviewClient client) {
        return client.packageName;
    }

    public static Logger2 getLogger() {
        return logger;
    }

    public final Task<ReviewInfo> requestReviewFlow() {
        logger.info("requestInAppReview (%s)", packageName);
        TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
        // The source is passed to the task and to the manager, and the Task returned below is that
        // same source's task.
        serviceManager.attachTaskAndRun(new RequestReviewTask(this, source, source), source);
        return source.getTask();
    }
}
