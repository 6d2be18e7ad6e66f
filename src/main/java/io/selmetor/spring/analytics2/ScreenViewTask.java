/*
 * Runnable that passes its tracker and the timestamp captured at construction to
 * ActivityLifecycleTracker.onActivityResumed. The resume carries the recorded time, not the run
 * time.
 */
package io.selmetor.spring.analytics2;

public final class ScreenViewTask implements Runnable {
    public final ActivityLifecycleTracker target;
    public final long timestamp;

    @Override
    public final void run() {
        ActivityLifecycleTracker.onActivityResumed(this.target, this.timestamp);
    }

    public ScreenViewTask(ActivityLifecycleTracker activityLifecycleTracker, long timestamp) {
        this.target = activityLifecycleTracker;
        this.timestamp = timestamp;
    }
}
