/*
 * Stand-in for Play services' job scheduling helper: schedules the job with the system
 * JobScheduler for this app.
 */
package com.google.android.gms.internal.measurement;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

public final class zzbt {
    private zzbt() {}

    /** Returns the scheduler's result, or JobScheduler.RESULT_FAILURE when there is no scheduler. */
    public static int zza(Context context, JobInfo job, String packageName, String tag) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return JobScheduler.RESULT_FAILURE;
        }
        return scheduler.schedule(job);
    }
}
