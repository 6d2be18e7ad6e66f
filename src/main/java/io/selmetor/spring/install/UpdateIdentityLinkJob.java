/*
 * Sends identity link changes one key at a time. doWork reads the stored links from tracker state
 * and returns early when the key already holds the same value. Otherwise it queues a single-entry
 * link request on the identity link queue. The stored map is updated and written back only after
 * queueing succeeds, so it records only values already queued, and a failed send is tried again by
 * the next job for that key.
 */
package io.selmetor.spring.install;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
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
 * Queues an identity link request for one key when its value differs from the stored one, then
 * stores the new value.
 */
@AnyThread
public final class UpdateIdentityLinkJob extends TrackerJob {
    @NonNull
    public final String key;
    @NonNull
    public final String value;

    public UpdateIdentityLinkJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                                 @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                                 @NonNull DeviceInfo deviceInfo, @NonNull String key, @NonNull String value) {
        super("JobUpdateIdentityLink", listener, components, config, dataPoints, deviceInfo);
        this.key = key;
        this.value = value;
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                             @NonNull DeviceInfo deviceInfo, @NonNull String key, @NonNull String value) {
        return new UpdateIdentityLinkJob(listener, components, config, dataPoints, deviceInfo, key, value);
    }

    @Override
    public boolean shouldRun() {
        return true;
    }

    @WorkerThread
    @Override
    public void doWork() {
        final JsonObjectOps links = components.getTrackerState().getIdentityLinks();
        // A missing key reads as null, which never equals the non-null value, so a new key is
        // always sent. For example, with a stored "id" of "a", value "a" returns here and value
        // "b" goes on.
        if (value.equals(links.getString(key, null))) {
            return;
        }
        // The request carries only this key, not the whole stored map.
        final JsonObjectOps link = JsonObjectWrapper.empty();
        link.put(key, value);
        if (send(DeeplinkType.IdentityLink, link, components.getIdentityLinkQueue())) {
            links.put(key, value);
            // The whole updated map is written back so that the comparison above sees the new
            // value on the next run.
            components.getTrackerState().setIdentityLinks(links);
        }
    }
}
