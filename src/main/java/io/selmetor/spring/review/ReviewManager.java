package io.selmetor.spring.review;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * Requests and launches the in-app review flow. Use {@link ReviewManagerFactory} to
 * retrieve an instance of this.
 */
public interface ReviewManager {

    /**
     * Requests the {@link ReviewInfo} needed to launch the in-app review flow.
     *
     * @return the review flow task
     */
    @NonNull
    Task<ReviewInfo> requestReviewFlow();

    /**
     * Launches the in-app review flow.
     *
     * @param activity   the activity the review flow is launched from
     * @param reviewInfo the data object needed for the in-app review UI to be displayed
     * @return a task for the launched review flow
     */
    @NonNull Task<Void> launchReviewFlow(@NonNull Activity activity, @NonNull ReviewInfo reviewInfo);
}
