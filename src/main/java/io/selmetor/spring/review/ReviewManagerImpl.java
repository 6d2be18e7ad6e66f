package io.selmetor.spring.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/** ReviewManager over a {@link ReviewClient}. */
public final class ReviewManagerImpl implements ReviewManager {

    public final ReviewClient client;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManagerImpl(ReviewClient client) {
        this.client = client;
    }

    @NonNull
    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        return client.requestReviewFlow();
    }

    /**
     * A no-op review info completes at once; otherwise {@link ReviewFlowActivity} starts the
     * confirmation intent and completes the task through the result receiver it is handed, which
     * an immutable confirmation intent could not take as a fill-in extra.
     */
    @NonNull
    @Override
    public Task<Void> launchReviewFlow(@NonNull Activity activity, @NonNull ReviewInfo reviewInfo) {
        if (reviewInfo.isNoOp()) {
            return Tasks.forResult(null);
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        activity.startActivity(new Intent(activity, ReviewFlowActivity.class)
                .putExtra("confirmation_intent", reviewInfo.getPendingIntent())
                .putExtra("result_receiver", new ReviewResultReceiver(this, handler, source)));
        return source.getTask();
    }
}
