/*
 * Job that closes the running session. shouldRun lets it through only while the tracker state says
 * a session is started. doWork records the session length as now minus the start time and clears
 * the started flag, so a second run finds nothing to do. It then queues a SessionEnd request built
 * from the device data on the session queue. The settings store is kept on the job, but doWork
 * doesn't read it.
 */
package io.selmetor.spring.queue;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.KeyValueStore;
import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.device.DeviceInfo;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.jobs.TrackerJob;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.tracker2.TrackerState;
import io.selmetor.spring.util.TimeUtils;

/**
 * Ends the started session when the controller runs it: stores its duration and queues a session
 * end request.
 */
@AnyThread
public final class SessionTimeoutJob extends TrackerJob {
    @NonNull
    public final KeyValueStore settings;

    public SessionTimeoutJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                             @NonNull DeviceInfo deviceInfo, @NonNull KeyValueStore settings) {
        super("JobSessionTimeout", listener, components, config, dataPoints, deviceInfo);
        this.settings = settings;
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                             @NonNull DeviceInfo deviceInfo, @NonNull KeyValueStore settings) {
        return new SessionTimeoutJob(listener, components, config, dataPoints, deviceInfo, settings);
    }

    @Override
    public boolean shouldRun() {
        return components.getTrackerState().isStarted();
    }

    @WorkerThread
    @Override
    public void doWork() {
        final TrackerState state = components.getTrackerState();
        // Example: a start time of 1000 and a current time of 61000 store a duration of 60000 ms.
        state.setSessionDuration(TimeUtils.nowMillis() - state.getStartTime());
        state.setStarted(false);
        send(DeeplinkType.SessionEnd, deviceData(DeeplinkType.SessionEnd), components.getSessionQueue());
    }
}
