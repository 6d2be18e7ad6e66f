/*
 * Delays the background transition by two seconds. schedule posts a DelayedBackgroundTask on the
 * owner's handler; cancelPendingTask removes it and clears the backgrounded state if called within
 * that window.
 */
package io.selmetor.spring.analytics2;

import androidx.annotation.WorkerThread;

public final class BackgroundTimer {
    /**
     * Holds only the most recently scheduled task, which is the one cancelPendingTask removes.
     */
    public DelayedBackgroundTask pendingTask;
    public final ActivityLifecycleTracker owner;

    public BackgroundTimer(ActivityLifecycleTracker activityLifecycleTracker) {
        this.owner = activityLifecycleTracker;
    }

    @WorkerThread
    public final void schedule(long timestamp) {
        // startTime is the clock at scheduling; the timestamp argument becomes endTime.
        this.pendingTask = new DelayedBackgroundTask(this, this.owner.core.getClock().currentTimeMillis(), timestamp);
        ActivityLifecycleTracker.getHandler(this.owner).postDelayed(this.pendingTask, 2000L);
    }

    @WorkerThread
    public final void cancelPendingTask() {
        this.owner.checkThread();
        DelayedBackgroundTask delayedBackgroundTask = this.pendingTask;
        if (delayedBackgroundTask != null) {
            ActivityLifecycleTracker.getHandler(this.owner).removeCallbacks(delayedBackgroundTask);
        }
        // These flags are reset even when no task was pending.
        this.owner.core.getPreferences().appBackgrounded.set(false);
        this.owner.setResumed(false);
    }
}
