/*
 * Keeps the install's stored app guid in step with the app id in the tracker config. shouldRun
 * compares the two, and doWork copies the config value into the install. The job passes null data
 * points and device info to the base class because it touches only the install record.
 */
package io.selmetor.spring.identity;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.jobs.TrackerJob;
import io.selmetor.spring.tracker2.TrackerComponents;

/**
 * Stores the app id the tracker was started with as the install's app guid when it changed.
 */
@AnyThread
public final class IdentityJob extends TrackerJob {
    public IdentityJob(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                       @NonNull TrackerConfig config) {
        super("JobIdentity", listener, components, config, null, null);
    }

    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerComponents components,
                             @NonNull TrackerConfig config) {
        return new IdentityJob(listener, components, config);
    }

    @Override
    public boolean shouldRun() {
        final String appId = config.getAppId();
        // Skips when no app id is configured or it already equals the stored guid. For example,
        // app id "abc" with a stored guid of null runs the job, while a stored "abc" skips it.
        return appId != null && !appId.equals(components.getInstall().getAppGuid());
    }

    @WorkerThread
    @Override
    public void doWork() {
        // Relies on shouldRun having passed, so the app id written here is expected to be
        // non-null.
        components.getInstall().setAppGuid(config.getAppId());
    }
}
