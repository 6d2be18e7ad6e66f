/*
 * Job that stores the configured app id as the app guid in the data points' settings each time it
 * runs.
 */
package io.selmetor.spring.registration;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.device.DeviceInfo;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.jobs.TrackerJob;

/**
 * Registers the app the tracker was started for in the data points, as its app guid.
 */
@AnyThread
public final class RegistrationJob extends TrackerJob {
    public RegistrationJob(@NonNull JobCompletionListener listener, @NonNull TrackerConfig config,
                           @NonNull ConfigStore dataPoints, @NonNull DeviceInfo deviceInfo) {
        // No tracker components are passed; doWork uses only the config and the data points.
        super("JobRegistration", listener, null, config, dataPoints, deviceInfo);
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerConfig config,
                             @NonNull ConfigStore dataPoints, @NonNull DeviceInfo deviceInfo) {
        return new RegistrationJob(listener, config, dataPoints, deviceInfo);
    }

    @Override
    public boolean shouldRun() {
        // Returning true means the guid is rewritten on every run, with no check of the value
        // already stored.
        return true;
    }

    @WorkerThread
    @Override
    public void doWork() {
        dataPoints.getSettings().setAppGuid(config.getAppId());
    }
}
