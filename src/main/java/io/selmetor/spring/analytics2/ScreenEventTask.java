/*
 * Runnable that passes its tracker and the timestamp captured at construction to
 * ActivityLifecycleTracker.onActivityPaused. The pause therefore carries the recorded time, not
 * the time the task runs.
 */
package io.selmetor.spring.analytics2;

public final class ScreenEventTask implements Runnable {
    public final ActivityLifecycleTracker target;
    public final long timestamp;

    @Override
    public final void run() {
        ActivityLifecycleTracker.onActivityPaused(this.target, this.timestamp);
    }

    public ScreenEventTask(ActivityLifecycleTracker activityLifecycleTracker, long timestamp) {
        this.target = activityLifecycleTracker;
        this.timestamp = timestamp;
    }
}
