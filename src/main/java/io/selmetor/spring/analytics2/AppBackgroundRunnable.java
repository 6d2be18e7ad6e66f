/*
 * Does the worker-thread part of sending the app to the background. It marks the app backgrounded
 * and ends the session if it has not expired. It then records the background time, either as an
 * info log or as an internal "_ab" event. Both timestamps come from the DelayedBackgroundTask that
 * posted it.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzqo;

public final class AppBackgroundRunnable implements Runnable {
    public final DelayedBackgroundTask task;

    public AppBackgroundRunnable(DelayedBackgroundTask delayedBackgroundTask) {
        this.task = delayedBackgroundTask;
    }


    @Override
    public final void run() {
        DelayedBackgroundTask delayedBackgroundTask = this.task;
        BackgroundTimer backgroundTimer = delayedBackgroundTask.owner;
        long j = delayedBackgroundTask.startTime;
        long j2 = delayedBackgroundTask.endTime;
        ActivityLifecycleTracker activityLifecycleTracker = backgroundTimer.owner;
        // The thread check must pass; it holds because DelayedBackgroundTask posts this runnable
        // onto the worker.
        activityLifecycleTracker.checkThread();
        activityLifecycleTracker.core.getLogger().getDebugLogger().log("Application going to the background");
        activityLifecycleTracker.core.getPreferences().appBackgrounded.set(true);
        activityLifecycleTracker.setResumed(true);
        // endTime, the timestamp given to BackgroundTimer.schedule, closes the session; startTime,
        // the clock reading at scheduling, is the background time.
        if (!activityLifecycleTracker.core.getSettingsHelper().isSessionExpired()) {
            activityLifecycleTracker.sessionTimer.recordSessionEnd(j2);
            activityLifecycleTracker.sessionTimer.updateSession(false, false, j2);
        }
        zzqo.zzc();
        if (activityLifecycleTracker.core.getSettingsHelper().getBooleanFlag(null, Constants.APP_BACKGROUND_FLAG)) {
            activityLifecycleTracker.core.getLogger().getInfoLogger().log("Application backgrounded at: timestamp_millis", j);
            return;
        }
        activityLifecycleTracker.core.getActivityTracker().logInternalEvent("auto", "_ab", j, new Bundle());
    }
}
