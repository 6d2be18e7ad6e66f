package io.selmetor.spring.analytics2;

import android.os.Bundle;

/**
 * Measures user engagement: the time since the last mark is logged as an "_e" event with "_et"
 * milliseconds, once it reaches a second or when the session ends.
 */
public final class DelayedTaskHelper {
    public final ActivityLifecycleTracker owner;
    public final ActivityLifecycleTracker lifecycleTracker;
    public long lastElapsed;

    public DelayedTaskHelper(ActivityLifecycleTracker owner) {
        this.owner = owner;
        this.lifecycleTracker = owner;
        this.lastElapsed = owner.core.getClock().elapsedRealtime();
    }

    /** Logs the engagement since the last mark and moves the mark; true when an event was logged. */
    public final boolean schedule(long timestamp, boolean endSession) {
        this.owner.checkThread();
        long now = this.owner.core.getClock().elapsedRealtime();
        long engagement = now - this.lastElapsed;
        if (!endSession && engagement < 1000L) {
            this.owner.core.getLogger().getVerboseLogger().log("Screen exposed for less than 1000 ms. Event not sent. time", engagement);
            return false;
        }
        this.lastElapsed = now;
        Bundle params = new Bundle();
        params.putLong("_et", Math.max(engagement, 0L));
        EventNameValidator.applySession(this.owner.core.getSessionManager().getCurrentSession(true), params, true);
        this.owner.core.getActivityTracker().logInternalEvent("auto", "_e", this.owner.core.getClock().currentTimeMillis(), params);
        return true;
    }

    public final void reset() {
        this.lastElapsed = this.owner.core.getClock().elapsedRealtime();
    }

    public final void resetTimer(boolean clearScreen, boolean restart, long elapsed) {
        this.lastElapsed = elapsed;
    }
}
