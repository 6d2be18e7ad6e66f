/*
 * Records the install time once per install. shouldRun passes only while the install reports a
 * first launch and holds no install time, and doWork then stores the current time in milliseconds.
 * The job takes the tracker job defaults: the worker executor and no initial delay.
 */
package io.selmetor.spring.launch;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.jobs.TrackerJob;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.util.TimeUtils;

/**
 * On the first launch of an install, stores the install time.
 */
@AnyThread
public final class FirstLaunchJob extends TrackerJob {
    public FirstLaunchJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                          @NonNull TrackerConfig config) {
        // No data points or device info are passed, and doWork never calls deviceData or send.
        super("JobFirstLaunch", listener, components, config, null, null);
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config) {
        return new FirstLaunchJob(listener, components, config);
    }

    @Override
    public boolean shouldRun() {
        // The zero check stops a stored time from being overwritten while the first-launch flag is
        // still set.
        return components.getInstall().isFirstLaunch() && components.getInstall().getInstallTime() == 0;
    }

    @WorkerThread
    @Override
    public void doWork() {
        components.getInstall().setInstallTime(TimeUtils.nowMillis());
    }
}
