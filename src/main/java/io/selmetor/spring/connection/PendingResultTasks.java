/*
 * Turns a PendingResult into a Task. toTask registers a ResultTaskListener on the pending result;
 * that listener completes a TaskCompletionSource, using the mapper to produce the task's value.
 * toVoidTask does the same with a NullResultConverter as the mapper.
 */
package io.selmetor.spring.connection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class PendingResultTasks {

    public static final Marker defaultMapper = new EmptyMarker();

    public interface ResultMapper<R extends Result, T> {
        @Nullable
        T map(@NonNull R result);
    }

    @NonNull
    public static <R extends Result> Task<Void> toVoidTask(@NonNull PendingResult<R> result) {
        return toTask(result, new NullResultConverter());
    }

    @NonNull
    public static <R extends Result, T> Task<T> toTask(@NonNull PendingResult<R> pendingResult,
            @NonNull ResultMapper<R, T> resultMapper) {
        // Every task built here shares the single static EmptyMarker, which is passed to the
        // listener.
        Marker marker = PendingResultTasks.defaultMapper;
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The task is returned at once. Its completion depends only on the listener registered on
        // this line.
        pendingResult.addStatusListener(
                new ResultTaskListener(pendingResult, taskCompletionSource, resultMapper, marker));
        return taskCompletionSource.getTask();
    }
}
