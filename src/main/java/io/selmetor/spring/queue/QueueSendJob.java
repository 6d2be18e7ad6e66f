package io.selmetor.spring.queue;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.fetch.DataResult;
import io.selmetor.spring.jobs.BaseJob;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.task.ExecutorType;
import io.selmetor.spring.tracker2.RetryState;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.work.JobException;

/**
 * Sends the queued tickets on the IO executor, the install's queue first, each queue oldest first.
 * A ticket is removed and recorded as sent only once the server has answered; a failed one stays
 * at the head and the job retries after the retry waterfall's delay for the attempt the retry
 * state counts. While the tracker sleeps, nothing is sent.
 */
@AnyThread
public final class QueueSendJob extends BaseJob {
    @NonNull
    public final TrackerComponents components;
    @NonNull
    public final TrackerConfig config;

    public QueueSendJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                        @NonNull TrackerConfig config) {
        super("JobQueueSend", config.getStorage(), ExecutorType.IO, listener);
        this.components = components;
        this.config = config;
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config) {
        return new QueueSendJob(listener, components, config);
    }

    /** Set while the tracker sleeps (TrackerState.setSleep). */
    @Override
    public boolean shouldRun() {
        return !config.getState().isTrackingEnabled();
    }

    /** The queues in the order they are sent. */
    @NonNull
    public static Queue2[] queues(@NonNull TrackerComponents components) {
        return new Queue2[]{components.getUpdatesQueue(), components.getIdentityLinkQueue(),
                components.getTokenQueue(), components.getSessionQueue(), components.getEventsQueue(),
                components.getClicksQueue()};
    }

    @Override
    public long getInitialDelay() {
        return 0L;
    }

    @WorkerThread
    @Override
    public void doWork() throws JobException {
        final RetryState retryState = components.getRetryState();
        for (final Queue2 queue : queues(components)) {
            for (Ticket ticket = queue.get(); ticket != null && shouldRun(); ticket = queue.get()) {
                final DataResult result = ticket.prepare(config.getContext(), retryState.getRetryCount() + 1,
                        retryState.getRetryPolicy().getTrackingConfig().getRetryWaterfallMillis());
                if (!result.isSuccess()) {
                    retryState.setRetryCount(retryState.getRetryCount() + 1);
                    failAndRetryAfter(result.getRetryDelayMillis());
                }
                retryState.setRetryCount(0);
                queue.remove();
                recordSent(((ItemInfo) ticket).getState(), ticket.getResponseData());
            }
        }
    }

    /**
     * The install counts as sent with the install details it was built from; an attribution
     * answer becomes the pending attribution; a deeplink in an answer is the deferred deeplink.
     */
    @WorkerThread
    public void recordSent(@NonNull DeeplinkType type, @NonNull JsonObjectOps response) {
        if (type == DeeplinkType.Install) {
            components.getTrackerState().setInstallInfo(components.getInstall().getInstallDetails());
        }
        if (type == DeeplinkType.GetAttribution) {
            components.getAttribution().setPendingAttribution(response);
        }
        final JsonObjectOps deeplink = response.optJsonObject("deeplink", true);
        if (deeplink.length() > 0) {
            config.getState().getTertiaryCache().replaceAll(deeplink);
        }
    }
}
