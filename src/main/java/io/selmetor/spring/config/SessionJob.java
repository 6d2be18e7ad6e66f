/*
 * Starts a tracking session as a background job. shouldRun gates the job on an enabled flag
 * reached through the retry state, and on the shared tracker state not yet being started. doWork
 * then marks that state started, stamps the start time and sends a SessionBegin request, built
 * from device data, onto the session queue.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.device.DeviceInfo;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.jobs.TrackerJob;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.util.TimeUtils;

/**
 * Begins a session: marks it started and queues a session begin request. Runs only while
 * sessions are enabled and none is started.
 */
@AnyThread
public final class SessionJob extends TrackerJob {
    public SessionJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                      @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints, @NonNull DeviceInfo deviceInfo) {
        super("JobSession", listener, components, config, dataPoints, deviceInfo);
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints, @NonNull DeviceInfo deviceInfo) {
        return new SessionJob(listener, components, config, dataPoints, deviceInfo);
    }

    @Override
    public boolean shouldRun() {
        return components.getRetryState().getRetryPolicy().getAttributionConfig().isEnabled()
                && !components.getTrackerState().isStarted();
    }

    @WorkerThread
    @Override
    public void doWork() {
        // Started is set before anything is sent, so any shouldRun on the same components after
        // this point returns false until something clears the flag.
        components.getTrackerState().setStarted(true);
        components.getTrackerState().setStartTime(TimeUtils.nowMillis());
        // The same DeeplinkType picks both the request kind and the device data gathered for it.
        send(DeeplinkType.SessionBegin, deviceData(DeeplinkType.SessionBegin), components.getSessionQueue());
    }
}
