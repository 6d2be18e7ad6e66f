/*
 * Keeps the server's copy of the opt-out flag and app identifiers current. doWork first stores any
 * new opt-out value. Once the install is sent, it builds the watched pair and compares it with the
 * stored update info. When they differ, it queues an Update request on the updates queue and, if
 * queueing succeeds, stores the pair as the new baseline. create passes no opt-out, while
 * createWithOptOut passes one.
 */
package io.selmetor.spring.install;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.device.DeviceInfo;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.jobs.TrackerJob;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.tracker2.TrackerComponents;

/**
 * Stores a new opt-out value, if given, and once the install is sent queues an update request
 * when the watched install values differ from the ones last sent.
 */
@AnyThread
public final class UpdateInstallJob extends TrackerJob {
    /**
     * Null leaves the stored opt-out setting unchanged; true or false replaces it.
     */
    @Nullable
    public final Boolean optedOut;

    public UpdateInstallJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                            @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                            @NonNull DeviceInfo deviceInfo, @Nullable Boolean optedOut) {
        super("JobUpdateInstall", listener, components, config, dataPoints, deviceInfo);
        this.optedOut = optedOut;
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                             @NonNull DeviceInfo deviceInfo) {
        return new UpdateInstallJob(listener, components, config, dataPoints, deviceInfo, null);
    }

    @NonNull
    public static Job createWithOptOut(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                                       @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                                       @NonNull DeviceInfo deviceInfo, boolean optedOut) {
        return new UpdateInstallJob(listener, components, config, dataPoints, deviceInfo, optedOut);
    }

    @Override
    public boolean shouldRun() {
        return true;
    }

    @WorkerThread
    @Override
    public void doWork() {
        if (optedOut != null) {
            // Stored before the install-sent check, so an opt-out change is kept even when no
            // update can be sent yet.
            components.getTrackerState().setOptedOut(optedOut);
        }
        if (!components.getTrackerState().isInstallSent()) {
            // No update is queued until the install is sent; a run after that point compares the
            // current values against the stored info.
            return;
        }
        final JsonObjectOps watched = JsonObjectWrapper.empty();
        watched.put("app_limit_tracking", components.getTrackerState().isOptedOut());
        watched.put("app_ids", components.getTrackerState().getAppIdentifiers());
        // The whole object is compared, so a change in either value sends both. For example,
        // flipping opt-out from false to true with the same app ids sends an update with both
        // keys.
        if (watched.equals(components.getTrackerState().getUpdateInfo())) {
            return;
        }
        // A copy is sent so that the object stored as update info below is not shared with the
        // queued request.
        if (send(DeeplinkType.Update, watched.copy(), components.getUpdatesQueue())) {
            components.getTrackerState().setUpdateInfo(watched);
        }
    }
}
