// Stands in for Google Play services' com.google.android.gms.common.api.internal.BackgroundDetector:
// tells listeners when the app's activities all go to the background and when one comes back.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundDetector implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    public interface BackgroundStateChangeListener {
        void onBackgroundStateChanged(boolean inBackground);
    }

    private static final BackgroundDetector INSTANCE = new BackgroundDetector();

    private final List<BackgroundStateChangeListener> listeners = new ArrayList<>();
    private boolean initialized;
    private boolean inBackground;

    public static BackgroundDetector getInstance() {
        return INSTANCE;
    }

    /** Starts watching the application's activities; later calls do nothing. */
    public static void initialize(Application application) {
        synchronized (INSTANCE) {
            if (!INSTANCE.initialized) {
                application.registerActivityLifecycleCallbacks(INSTANCE);
                application.registerComponentCallbacks(INSTANCE);
                INSTANCE.initialized = true;
            }
        }
    }

    public void addListener(BackgroundStateChangeListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }

    private void setInBackground(boolean background) {
        List<BackgroundStateChangeListener> toTell;
        synchronized (this) {
            if (inBackground == background) {
                return;
            }
            inBackground = background;
            toTell = new ArrayList<>(listeners);
        }
        for (BackgroundStateChangeListener listener : toTell) {
            listener.onBackgroundStateChanged(background);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setInBackground(false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setInBackground(false);
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            setInBackground(true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
