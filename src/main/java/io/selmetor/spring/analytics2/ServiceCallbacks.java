package io.selmetor.spring.analytics2;

import android.app.job.JobParameters;
import android.content.Intent;

/**
 * What the Android service or job service hosting a LocalMeasurementService does for it.
 */
public interface ServiceCallbacks {
    boolean stopSelfResult(int startId);

    void finishJob(JobParameters params, boolean needsReschedule);

    void completeWakefulIntent(Intent intent);
}
