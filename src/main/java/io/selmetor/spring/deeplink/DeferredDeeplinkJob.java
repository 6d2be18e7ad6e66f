/*
 * A tracker job whose shouldRun always answers true. doWork first checks the tertiary cache in the
 * tracker state. While the cache is empty and time remains before the timeout, it asks for a retry
 * through failAndRetryAfter. Once the cache has entries or the time is used up, it builds a
 * JobResult from the cache snapshot with an empty path and posts the callback to the host
 * scheduler's primary thread.
 */
package io.selmetor.spring.deeplink;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.host.ControllerCallbacks;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.jobs.TrackerJob;
import io.selmetor.spring.result.JobResult;
import io.selmetor.spring.result.ResultFactory;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.work.JobException;

/**
 * Delivers the deferred deeplink: the one a server answer gave (QueueSendJob) or the host
 * registered, waiting for it up to the timeout, a retry each attribution wait; else an empty one.
 * A deferred deeplink has no original path.
 */
@AnyThread
public final class DeferredDeeplinkJob extends TrackerJob {
    @NonNull
    public final ControllerCallbacks host;
    public final long timeoutMillis;
    @NonNull
    public final ResultCallback callback;

    public DeferredDeeplinkJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                               @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                               @NonNull ControllerCallbacks host, long timeoutMillis, @NonNull ResultCallback callback) {
        super("JobProcessDeferredDeeplink", listener, components, config, dataPoints, null);
        this.host = host;
        this.timeoutMillis = timeoutMillis;
        this.callback = callback;
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                             @NonNull ControllerCallbacks host, long timeoutMillis, @NonNull ResultCallback callback) {
        return new DeferredDeeplinkJob(listener, components, config, dataPoints, host, timeoutMillis, callback);
    }

    @Override
    public boolean shouldRun() {
        return true;
    }

    @WorkerThread
    @Override
    public void doWork() throws JobException {
        // Example: timeout 10000 ms with 4000 ms elapsed leaves 6000; once elapsed reaches the
        // timeout, remaining is zero or negative and no retry is requested.
        final long remaining = timeoutMillis - getElapsedTime();
        if (!config.getState().getTertiaryCache().hasEntries() && remaining > 0) {
            // The wait is capped by the remaining time: an idle wait of 3000 with 1000 remaining
            // retries after 1000, so no retry is scheduled past the timeout.
            failAndRetryAfter(Math.min(remaining,
                    components.getRetryState().getRetryPolicy().getIdleConfig().getWaitMillis()));
        }
        // Built from the snapshot even when the cache is empty, which yields the empty deeplink
        // once the timeout is spent.
        final JobResult result = ResultFactory.build(config.getState().getTertiaryCache().snapshot(), "");
        // The callback runs on the scheduler's primary thread, not on the worker thread doWork
        // uses; result is final so the runnable can capture it.
        host.getScheduler().runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
