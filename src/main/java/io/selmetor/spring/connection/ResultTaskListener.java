/*
 * Bridges a PendingResult to a Task. When the pending result reports its status, onComplete either
 * converts the finished result with the stored mapper and sets it on the TaskCompletionSource, or
 * sets an exception built from the failing status.
 */
package io.selmetor.spring.connection;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

/**
 * Listener for pending result status completion.
 */
public final class ResultTaskListener implements PendingResult.StatusListener {

    public final PendingResult pendingResult;

    public final TaskCompletionSource taskSource;

    public final PendingResultTasks.ResultMapper resultConverter;

    @Override
    public final void onComplete(Status status) {
        if (status.isSuccess()) {
            // The status listener fires once the result has completed, so a zero timeout fetches
            // it without blocking.
            Result result = this.pendingResult.await(0L, TimeUnit.MILLISECONDS);
            this.taskSource.setResult(this.resultConverter.map(result));
        } else {
            this.taskSource.setException(ApiExceptions.fromStatus(status));
        }
    }

    public ResultTaskListener(PendingResult pendingResult, TaskCompletionSource taskSource, PendingResultTasks.ResultMapper resultConverter, Marker marker) {
        super();
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.resultConverter = resultConverter;
    }
}
