/*
 * Delivers the install attribution to a host callback, on the dispatcher's primary thread. doWork
 * first copies an attribution the tracker has received, but has not yet stored, into the tracker
 * state. While the record stays empty and no request is pending, it sends a GetAttribution request
 * on the updates queue and marks attribution as requested. If the record is still empty and a
 * request is pending, it calls failAndRetryAfter with the idle wait from the retry policy.
 */
package io.selmetor.spring.retrieve;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.device.DeviceInfo;
import io.selmetor.spring.install.InstallCallback;
import io.selmetor.spring.install.InstallData;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.jobs.TrackerJob;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.tracker2.Attribution;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.work.JobException;

/**
 * Hands the install attribution to the host's callback. A received attribution not yet in the
 * record is taken over first; with none received, an attribution request is queued once and the
 * job waits, a retry each attribution wait, for the server's answer.
 */
@AnyThread
public final class RetrieveAttributionJob extends TrackerJob {
    @NonNull
    public final InstallCallback callback;

    public RetrieveAttributionJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                                  @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                                  @NonNull DeviceInfo deviceInfo, @NonNull InstallCallback callback) {
        // This name identifies the job to the base class.
        super("JobRetrieveInstallAttribution", listener, components, config, dataPoints, deviceInfo);
        this.callback = callback;
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                             @NonNull DeviceInfo deviceInfo, @NonNull InstallCallback callback) {
        return new RetrieveAttributionJob(listener, components, config, dataPoints, deviceInfo, callback);
    }

    @Override
    public boolean shouldRun() {
        // The job has no precondition: whether there is data to deliver or to fetch is decided
        // inside doWork.
        return true;
    }

    @WorkerThread
    @Override
    public void doWork() throws JobException {
        final Attribution attribution = components.getAttribution();
        AttributionRecord record = components.getTrackerState().getAttributionRecord();
        // The received attribution is taken over only when the stored record is empty, so a record
        // that already holds data is never replaced. The first-launch flag is read at the moment
        // of copying.
        if (record.data.length() == 0 && attribution.hasAttribution()) {
            record = new AttributionRecord(attribution.getPendingAttribution(), attribution.isAttributed(),
                    components.getInstall().isFirstLaunch());
            components.getTrackerState().setAttributionRecord(record);
        }
        // The request is sent only while the record is empty and nothing is pending. The requested
        // flag is set only when send reports success, so a failed send is tried again on the next
        // run.
        if (record.data.length() == 0 && !attribution.isAttributionPending()
                && send(DeeplinkType.GetAttribution, deviceData(DeeplinkType.GetAttribution), components.getUpdatesQueue())) {
            attribution.setAttributionRequested(true);
        }
        // Example: on the first run nothing is stored, received or pending, so the request goes
        // out. If that leaves a request pending, this branch calls for a retry after the idle
        // wait.
        if (record.data.length() == 0 && attribution.isAttributionPending()) {
            failAndRetryAfter(components.getRetryState().getRetryPolicy().getIdleConfig().getWaitMillis());
        }
        // The result is captured in a final local so that the Runnable can hand it to the callback
        // on the primary thread.
        final InstallData result = record.getResult();
        dispatcher.runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                callback.deliver(result);
            }
        });
    }
}
