/*
 * A tracker job named JobAttribution that copies the pending attribution into the tracker state as
 * an attribution record. The record also holds whether the attribution is attributed and whether
 * this is the first launch. The job then stamps the current time as the attribution timestamp. It
 * runs only while an attribution is present and the stored record's data is empty.
 */
package io.selmetor.spring.startup;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.jobs.TrackerJob;
import io.selmetor.spring.retrieve.AttributionRecord;
import io.selmetor.spring.tracker2.Attribution;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.util.TimeUtils;

/**
 * Turns an attribution received since the last launch into the tracker's attribution record,
 * stamped with the time it was taken over.
 */
@AnyThread
public final class AttributionJob extends TrackerJob {
    public AttributionJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                          @NonNull TrackerConfig config) {
        super("JobAttribution", listener, components, config, null, null);
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config) {
        return new AttributionJob(listener, components, config);
    }

    @Override
    public boolean shouldRun() {
        // Both must hold: an attribution to take over, and a stored record whose data has length
        // zero, which counts as no record yet.
        return components.getAttribution().hasAttribution()
                && components.getTrackerState().getAttributionRecord().data.length() == 0;
    }

    @WorkerThread
    @Override
    public void doWork() {
        final Attribution attribution = components.getAttribution();
        components.getTrackerState().setAttributionRecord(new AttributionRecord(
                attribution.getPendingAttribution(),
                attribution.isAttributed(),
                components.getInstall().isFirstLaunch()));
        // Set after the record, so the timestamp marks when this record was taken over.
        components.getTrackerState().setAttributionTimestamp(TimeUtils.nowMillis());
    }
}
