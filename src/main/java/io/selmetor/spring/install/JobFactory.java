/*
 * Sends the install request once. shouldRun stops the job after the install is either stored as
 * sent or marked complete. doWork merges device data into the install details and queues them on
 * the updates queue. Completion is marked only when queueing succeeds, so a failed send lets a
 * later run try again.
 */
package io.selmetor.spring.install;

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
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.tracker2.TrackerComponents;

/**
 * The install check: until the install is sent, queues one install request with the install
 * details and marks the install complete (queued). QueueSendJob stores the install as sent once
 * the server has answered.
 */
@AnyThread
public final class JobFactory extends TrackerJob {
    @NonNull
    public final KeyValueStore settings;

    public JobFactory(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                      @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                      @NonNull DeviceInfo deviceInfo, @NonNull KeyValueStore settings) {
        super("JobInstall", listener, components, config, dataPoints, deviceInfo);
        this.settings = settings;
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                             @NonNull DeviceInfo deviceInfo, @NonNull KeyValueStore settings) {
        return new JobFactory(listener, components, config, dataPoints, deviceInfo, settings);
    }

    @Override
    public boolean shouldRun() {
        // Two flags prevent a duplicate request: complete is set as soon as the request is queued,
        // and sent is set later. This keeps a second request from being queued while the first one
        // waits for the server.
        return !components.getTrackerState().isInstallSent() && !components.getInstall().isInstallComplete();
    }

    @WorkerThread
    @Override
    public void doWork() {
        final JsonObjectOps details = components.getInstall().getInstallDetails();
        // Device data for the Install type is added into the same details object before sending.
        details.putAll(deviceData(DeeplinkType.Install));
        if (send(DeeplinkType.Install, details, components.getUpdatesQueue())) {
            // Only a successful send marks completion; when send returns false the flag stays
            // clear and the next run retries.
            components.getInstall().setInstallComplete(true);
        }
    }
}
