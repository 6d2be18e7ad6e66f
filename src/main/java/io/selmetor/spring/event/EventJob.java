/*
 * Wraps one event object in a tracker job that always runs and, on a worker thread, passes it to
 * the base class's send path as an Event request on the events queue. The create factory only
 * calls the constructor, so both ways of making the job give the same result.
 */
package io.selmetor.spring.event;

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
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.tracker2.TrackerComponents;

/**
 * Queues one event request carrying the event object.
 */
@AnyThread
public final class EventJob extends TrackerJob {
    /**
     * The event payload, held from construction until doWork sends it.
     */
    @NonNull
    public final JsonObjectOps event;

    public EventJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                    @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                    @NonNull DeviceInfo deviceInfo, @NonNull JsonObjectOps event) {
        // "JobEvent" is the job name handed to the base class, together with the shared
        // components, config, data points and device info as given.
        super("JobEvent", listener, components, config, dataPoints, deviceInfo);
        this.event = event;
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config, @NonNull ConfigStore dataPoints,
                             @NonNull DeviceInfo deviceInfo, @NonNull JsonObjectOps event) {
        return new EventJob(listener, components, config, dataPoints, deviceInfo, event);
    }

    @Override
    public boolean shouldRun() {
        // There is no precondition, so each event job that is queued gets to send.
        return true;
    }

    @WorkerThread
    @Override
    public void doWork() {
        // The result of send is not checked, so nothing in this job changes after sending, unlike
        // the install jobs.
        send(DeeplinkType.Event, event, components.getEventsQueue());
    }
}
