/*
 * Schedules and cancels measurement uploads through three mechanisms: an in-process DelayedWorker
 * for short delays, JobScheduler on API 24 and later, and an AlarmManager broadcast on older
 * versions. scheduleUpload always clears every pending schedule before setting new ones. getJobId
 * and getDelayedWorker create their values lazily and cache them in fields, so repeated calls
 * reuse the same job id and worker.
 */
package io.selmetor.spring.analytics2;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import com.google.android.gms.internal.measurement.zzbs;
import com.google.android.gms.internal.measurement.zzbt;

/**
 * Provides methods for scheduling uploads.
 */
public final class UploadScheduler extends BaseStore {
    public final AlarmManager alarmManager;
    public DelayedWorker delayedWorker;
    public Integer jobId;

    public UploadScheduler(AppMeasurementImpl appMeasurementImpl) {
        super(appMeasurementImpl);
        this.alarmManager = (AlarmManager) runtime.getContext().getSystemService("alarm");
    }

    @TargetApi(24)
    public final void cancelJobScheduler() {
        JobScheduler jobScheduler = (JobScheduler) runtime.getContext().getSystemService("jobscheduler");
        if (jobScheduler != null) {
            jobScheduler.cancel(getJobId());
        }
    }

    /**
     * The id is the hash of "measurement" plus the package name, computed once and cached, so
     * scheduling and cancelling always use the same job.
     */
    public final int getJobId() {
        if (this.jobId == null) {
            String valueOf = String.valueOf(runtime.getContext().getPackageName());
            this.jobId = Integer.valueOf(("measurement" + valueOf).hashCode());
        }
        return this.jobId.intValue();
    }

    /**
     * Builds the broadcast intent aimed at AppMeasurementReceiver with the UPLOAD action, used
     * both to set and to cancel the alarm.
     */
    public final PendingIntent getUploadPendingIntent() {
        Context context = runtime.getContext();
        return PendingIntent.getBroadcast(context, 0, new Intent().setClassName(context, "com.google.android.gms.measurement.AppMeasurementReceiver").setAction("com.google.android.gms.measurement.UPLOAD"), zzbs.zza);
    }

    public final DelayedWorker getDelayedWorker() {
        if (this.delayedWorker == null) {
            this.delayedWorker = new UploadDelayedTask(this, this.owner.getRuntime());
        }
        return this.delayedWorker;
    }

    /**
     * Cancels all three paths: the alarm, the delayed worker, and on API 24 and later the
     * JobScheduler job.
     */
    public final void cancelScheduledUpload() {
        checkInitialized();
        runtime.getLogger().getVerboseLogger().log("Unscheduling upload");
        if (this.alarmManager != null) {
            this.alarmManager.cancel(getUploadPendingIntent());
        }
        getDelayedWorker().cancel();
        if (Build.VERSION.SDK_INT >= 24) {
            cancelJobScheduler();
        }
    }

    /**
     * Schedules an upload j milliseconds from now.
     */
    public final void scheduleUpload(long j) {
        checkInitialized();
        runtime.getThreadChecker();
        Context context = runtime.getContext();
        // Missing receiver or service only logs a warning; scheduling continues anyway.
        if (!EventNameValidator.isReceiverEnabled(context)) {
            runtime.getLogger().getWarnLogger().log("Receiver not registered/enabled");
        }
        if (!EventNameValidator.isServiceEnabled(context, false)) {
            runtime.getLogger().getWarnLogger().log("Service not registered/enabled");
        }
        // Clearing first means a new call replaces rather than adds to an earlier schedule.
        cancelScheduledUpload();
        runtime.getLogger().getVerboseLogger().log("Scheduling upload, millis", Long.valueOf(j));
        long elapsedRealtime = runtime.getClock().elapsedRealtime() + j;
        runtime.getSettingsHelper();
        // The in-process worker runs only for delays below MAX_DELAYED_UPLOAD_MILLIS, floored at
        // 0, and only if it is not already pending.
        if (j < Math.max(0, Constants.MAX_DELAYED_UPLOAD_MILLIS.get(null).longValue()) && !getDelayedWorker().isScheduled()) {
            getDelayedWorker().schedule(j);
        }
        runtime.getThreadChecker();
        if (Build.VERSION.SDK_INT >= 24) {
            Context jobContext = runtime.getContext();
            ComponentName componentName = new ComponentName(jobContext, "com.google.android.gms.measurement.AppMeasurementJobService");
            int jobId = getJobId();
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putString("action", "com.google.android.gms.measurement.UPLOAD");
            // Minimum latency is j and the deadline is twice j, for example 60000 ms gives a run
            // window of 60000 to 120000 ms.
            zzbt.zza(jobContext, new JobInfo.Builder(jobId, componentName).setMinimumLatency(j).setOverrideDeadline(j + j).setExtras(persistableBundle).build(), "com.google.android.gms", "UploadAlarm");
            // On API 24 and later the method returns here, so the alarm path below runs only on
            // older versions.
            return;
        }
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            runtime.getSettingsHelper();
            // Type 2 is ELAPSED_REALTIME, so the first trigger is now plus j on the elapsed clock;
            // the repeat interval is the larger of MIN_UPLOAD_INTERVAL_MILLIS and j.
            alarmManager.setInexactRepeating(2, elapsedRealtime, Math.max(Constants.MIN_UPLOAD_INTERVAL_MILLIS.get(null).longValue(), j), getUploadPendingIntent());
        }
    }

    @Override
    public final boolean isSupported() {
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            alarmManager.cancel(getUploadPendingIntent());
        }
        if (Build.VERSION.SDK_INT >= 24) {
            cancelJobScheduler();
        }
        return false;
    }
}
