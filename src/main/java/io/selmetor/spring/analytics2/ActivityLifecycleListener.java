/*
 * Forwards activity resumes, pauses and destroys to the core's session manager on the calling
 * thread. For resumes and pauses it also posts a screen task to the worker thread, and the other
 * callbacks do nothing.
 */
package io.selmetor.spring.analytics2;

import android.app.Activity;
import android.os.Bundle;

/**
 * Passes activity resumes and pauses to the screen tracker and, on the worker thread, to the
 * activity lifecycle tracker.
 */
public final class ActivityLifecycleListener implements LifecycleCallbacks {
    public final MeasurementEventManager manager;

    public ActivityLifecycleListener(MeasurementEventManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AnalyticsCore core = this.manager.analyticsCore;
        core.getSessionManager().onActivityResumed(activity);
        // The clock is read here, when the activity resumes, and not when the worker runs the
        // task, so delays in the worker queue do not shift the recorded time.
        core.getScheduler().postOnWorker(new ScreenViewTask(core.getEventManager(), core.getClock().elapsedRealtime()));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AnalyticsCore core = this.manager.analyticsCore;
        core.getSessionManager().onActivityPaused(activity);
        // As with resumes, the pause time is taken before posting, so ScreenEventTask gets the
        // moment the pause happened.
        core.getScheduler().postOnWorker(new ScreenEventTask(core.getEventManager(), core.getClock().elapsedRealtime()));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // A destroy only updates the session manager; no task is posted to the worker.
        this.manager.analyticsCore.getSessionManager().onActivityDestroyed(activity);
    }
}
