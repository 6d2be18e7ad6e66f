/*
 * Tracks whether the app is in the foreground from activity lifecycle and memory-trim callbacks,
 * and tells registered ActivityListener objects about each change. A start or resume of an
 * activity marks the app as foreground at once. The stop of the activity recorded in lastActivity
 * only arms backgroundTimer, which wraps this object, and the switch to background happens in
 * execute() when that timer fires. Because the next start or resume cancels the timer, quick
 * switches between activities produce no background event. Listener notifications run on a copy of
 * the list. shutdown() undoes the registration made in the constructor.
 */
package io.selmetor.spring.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.work.Work;
import io.selmetor.spring.job.TaskRequest;
import io.selmetor.spring.work.Works;
import io.selmetor.spring.threading.TaskDispatcher;
import io.selmetor.spring.util.AppUtils;
import io.selmetor.spring.util.ValueConverters;
import io.selmetor.spring.task.Cancellable;
import io.selmetor.spring.task.ExecutorType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@AnyThread
public final class AppStateMonitor implements AppStateRegistry, Application.ActivityLifecycleCallbacks, ComponentCallbacks2, Work {
    /**
     * Armed by onActivityStopped and cancelled by every move to foreground, by a UI-hidden trim
     * and by shutdown.
     */
    @NonNull
    public final Cancellable backgroundTimer;
    @NonNull
    public final Context context;
    @NonNull
    public final TaskDispatcher executor;
    /**
     * Volatile because isInForeground reads it without locking from any thread.
     */
    public volatile boolean inForeground = false;
    /**
     * Held weakly so a recorded activity can still be collected. Null means no activity is
     * tracked, which every stop sets.
     */
    @Nullable
    public WeakReference<Activity> lastActivity = null;
    /**
     * Synchronized because registerListener and unregisterListener are not synchronized methods.
     * Notifications iterate a copy rather than this list.
     */
    @NonNull
    public final List<ActivityListener> listeners = Collections.synchronizedList(new ArrayList());
    /**
     * True only when the context was an Application and the callbacks were registered. It lets
     * shutdown tear down only once.
     */
    public volatile boolean registered = false;

    public AppStateMonitor(@NonNull Context context, @NonNull TaskDispatcher dispatcher) {
        this.context = context;
        this.executor = dispatcher;
        // The timer task runs this object's execute() on a worker executor, and that moves the app
        // to background.
        TaskRequest request = Works.wrap(this);
        this.backgroundTimer = dispatcher.createSimpleTask(ExecutorType.Worker, request);
        // Lifecycle callbacks require an Application. With any other context the monitor stays
        // unregistered, and inForeground keeps only the value from the check below.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
            context.registerComponentCallbacks(this);
            this.registered = true;
        }
        // Seeds the state when the monitor is created while the app is already visible, since no
        // start callback arrives for activities started earlier.
        if (AppUtils.isAppInForeground(context)) {
            this.inForeground = true;
        }
    }

    @NonNull
    public static AppStateRegistry create(@NonNull Context context, @NonNull TaskDispatcher dispatcher) {
        return new AppStateMonitor(context, dispatcher);
    }

    /**
     * Notifies only on a real change, so firing the timer after a trim has already moved the app
     * to background yields no second false event.
     */
    @AnyThread
    public final void moveToBackground() {
        if (this.inForeground) {
            this.inForeground = false;
            notifyForegroundChanged(false);
        }
    }

    /**
     * Cancels a pending background switch even when the app is already foreground. Stopping one
     * activity and starting the next therefore raises no event at all.
     */
    @UiThread
    public final void moveToForeground() {
        this.backgroundTimer.cancel();
        if (this.inForeground) {
            return;
        }
        this.inForeground = true;
        notifyForegroundChanged(true);
    }

    /**
     * The copy fixes the set of listeners before the task is posted. An empty copy posts nothing.
     */
    public final void notifyActivationAcitivtyListener(@NonNull Activity activity) {
        final List<ActivityListener> snapshot = ValueConverters.copyList(this.listeners);
        if (snapshot.isEmpty()) {
            return;
        }
        this.executor.runOnPrimaryThread(new Runnable() {

            @Override // java.lang.Runnable
            @WorkerThread
            public void run() {
                for (ActivityListener activityListener : snapshot) {
                    activityListener.onActivityResumed(activity);
                }
            }
        });
    }

    /**
     * The boolean is captured by value, so every listener in the snapshot sees the state as it was
     * at call time, even if the flag changes before the task runs.
     */
    @AnyThread
    public final void notifyForegroundChanged(final boolean foreground) {
        final List<ActivityListener> snapshot = ValueConverters.copyList(this.listeners);
        if (snapshot.isEmpty()) {
            return;
        }
        this.executor.runOnPrimaryThread(new Runnable() {

            @Override // java.lang.Runnable
            @WorkerThread
            public void run() {
                Iterator it = snapshot.iterator();
                while (it.hasNext()) {
                    ((ActivityListener) it.next()).onForegroundChanged(foreground);
                }
            }
        });
    }

    @Override // io.selmetor.spring.lifecycle.AppStateRegistry
    public boolean isInForeground() {
        return this.inForeground;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    @UiThread
    public synchronized void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    @UiThread
    public synchronized void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    @UiThread
    public synchronized void onActivityPaused(@NonNull Activity activity) {
        // Restores a record after a stop has cleared it, so the stop that follows this pause can
        // arm the timer.
        if (this.lastActivity == null) {
            this.lastActivity = new WeakReference<>(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    @UiThread
    public synchronized void onActivityResumed(@NonNull Activity activity) {
        // An existing record is kept. In the usual start-then-resume order, start has already
        // recorded this activity.
        if (this.lastActivity == null) {
            this.lastActivity = new WeakReference<>(activity);
        }
        // Foreground is updated before listeners hear about the resumed activity.
        moveToForeground();
        notifyActivationAcitivtyListener(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    @UiThread
    public synchronized void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    @UiThread
    public synchronized void onActivityStarted(@NonNull Activity activity) {
        // A started activity always replaces the record and becomes the one whose stop counts.
        this.lastActivity = new WeakReference<>(activity);
        moveToForeground();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    @UiThread
    public synchronized void onActivityStopped(@NonNull Activity activity) {
        // Trace: A is running and B is opened. B starts, so the record is B. A then stops, and
        // since it is not the record, no timer is armed and the record is cleared. Later B pauses,
        // which sets the record to B again. When B stops, it matches the record and arms the
        // delay.
        if (this.inForeground) {
            WeakReference<Activity> weakReference = this.lastActivity;
            if (weakReference != null) {
                Activity lastSeen = weakReference.get();
                // Only the recorded activity's stop counts. Stops of replaced activities are
                // ignored.
                if (lastSeen != null && lastSeen.equals(activity)) {
                    this.backgroundTimer.cancel();
                    // Restarts the delay so the latest stop decides. A start or resume within the
                    // 3000 delay cancels it through moveToForeground.
                    this.backgroundTimer.startDelayed(3000L);
                }
            }
        }
        // Cleared after every stop. A pause or the next start records an activity again.
        this.lastActivity = null;
    }

    @Override // io.selmetor.spring.task.TaskCallback
    @WorkerThread
    public synchronized void execute() {
        moveToBackground();
    }

    @Override // android.content.ComponentCallbacks
    @UiThread
    public synchronized void onConfigurationChanged(@NonNull Configuration configuration) {
    }

    @Override // android.content.ComponentCallbacks
    @UiThread
    public synchronized void onLowMemory() {
    }

    @Override // android.content.ComponentCallbacks2
    @UiThread
    public synchronized void onTrimMemory(int i) {
        // Only a foreground app can be moved to background here.
        if (!this.inForeground) {
            return;
        }
        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN. The switch to background happens at
        // once instead of after the delay, and other trim levels are ignored.
        if (i == 20) {
            this.backgroundTimer.cancel();
            moveToBackground();
        }
    }

    @Override // io.selmetor.spring.lifecycle.AppStateRegistry
    public void registerListener(@NonNull ActivityListener activityListener) {
        // Removing before adding keeps a listener registered twice present only once, at the end
        // of the list.
        this.listeners.remove(activityListener);
        this.listeners.add(activityListener);
    }

    @Override // io.selmetor.spring.lifecycle.AppStateRegistry
    public synchronized void shutdown() {
        // A monitor that never registered skips this whole block, so its listeners are kept and
        // its timer is not cancelled.
        if (this.registered) {
            this.registered = false;
            this.listeners.clear();
            Context context = this.context;
            if (context instanceof Application) {
                ((Application) context).unregisterActivityLifecycleCallbacks(this);
                this.context.unregisterComponentCallbacks(this);
            }
            this.backgroundTimer.cancel();
        }
    }

    @Override // io.selmetor.spring.lifecycle.AppStateRegistry
    public void unregisterListener(@NonNull ActivityListener activityListener) {
        this.listeners.remove(activityListener);
    }
}
