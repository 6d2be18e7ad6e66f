/*
 * Runs the measurement's scheduled upload jobs by passing each lifecycle call and job start to a
 * LocalMeasurementService. That helper ends a job later through finishJob, which it reaches
 * through the ServiceCallbacks interface.
 */
package com.google.android.gms.measurement;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import io.selmetor.spring.analytics2.LocalMeasurementService;
import io.selmetor.spring.analytics2.ServiceCallbacks;

/**
 * The job the measurement schedules for its uploads; its work is done by LocalMeasurementService.
 */
public final class AppMeasurementJobService extends JobService implements ServiceCallbacks {
    private LocalMeasurementService local;

    /**
     * Builds the helper on first use, so every lifecycle method shares one instance for the
     * service's life.
     */
    private LocalMeasurementService local() {
        if (local == null) {
            local = new LocalMeasurementService(this);
        }
        return local;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        local().onCreate();
    }

    @Override
    public void onDestroy() {
        local().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return local().onStartJob(params);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the job scheduler not to reschedule a job that is stopped before
        // it finishes.
        return false;
    }

    @Override
    public void finishJob(JobParameters params, boolean needsReschedule) {
        // Lets the helper end the job it accepted in onStartJob; needsReschedule goes to the
        // scheduler unchanged.
        jobFinished(params, needsReschedule);
    }

    /** A job comes with no wakeful intent. */
    @Override
    public void completeWakefulIntent(Intent intent) {
    }
}
