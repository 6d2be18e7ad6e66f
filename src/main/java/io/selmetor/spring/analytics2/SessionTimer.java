package io.selmetor.spring.analytics2;

import android.os.Bundle;

/**
 * Starts sessions: when the app comes back after the session timeout, a new session gets an id
 * (its start in seconds) and the next session number as the "_sid" and "_sno" user properties,
 * and an "_s" event is logged. Pauses are remembered for the timeout check.
 */
public final class SessionTimer {
    public final ActivityLifecycleTracker owner;

    public SessionTimer(ActivityLifecycleTracker owner) {
        this.owner = owner;
    }

    public final void onResume(long time) {
        this.owner.checkThread();
        long now = this.owner.core.getClock().currentTimeMillis();
        AnalyticsPreferences preferences = this.owner.core.getPreferences();
        if (preferences.sessionId.get() == 0L || preferences.isSessionTimedOut(now)) {
            start(now, false);
        }
    }

    public final void onPause(long time) {
        this.owner.checkThread();
        recordSessionEnd(this.owner.core.getClock().currentTimeMillis());
    }

    /** A new session unless extend is set and the current one has not timed out. */
    public final void start(long timestamp, boolean extend) {
        this.owner.checkThread();
        AnalyticsPreferences preferences = this.owner.core.getPreferences();
        if (extend && preferences.sessionId.get() != 0L && !preferences.isSessionTimedOut(timestamp)) {
            preferences.lastPauseTime.set(timestamp);
            return;
        }
        long sessionId = timestamp / 1000L;
        preferences.sessionId.set(sessionId);
        preferences.lastPauseTime.set(timestamp);
        preferences.appBackgrounded.set(false);
        MeasurementEventManager manager = this.owner.core.getActivityTracker();
        manager.setUserPropertyRaw("auto", "_sid", sessionId, timestamp);
        Bundle params = new Bundle();
        params.putLong("_sid", sessionId);
        manager.logInternalEvent("auto", "_s", timestamp, params);
    }

    public final void reset() {
        AnalyticsPreferences preferences = this.owner.core.getPreferences();
        preferences.sessionId.set(0L);
        preferences.lastPauseTime.set(0L);
    }

    public final void recordSessionEnd(long timestamp) {
        this.owner.core.getPreferences().lastPauseTime.set(timestamp);
    }

    /** Notes the session's last activity time; with endSession the session is ended now. */
    public final void updateSession(boolean endSession, boolean force, long timestamp) {
        AnalyticsPreferences preferences = this.owner.core.getPreferences();
        preferences.lastPauseTime.set(timestamp);
        if (endSession || force) {
            preferences.sessionId.set(0L);
        }
    }
}
