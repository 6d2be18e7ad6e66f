/*
 * Reacts to activities resuming and pausing. A resume may restart the session timer, always
 * cancels the pending inactivity task, and lets the delayed task helper schedule work when
 * collection is enabled. A pause schedules the inactivity timer and pauses the session timer only
 * when analytics is enabled. Both paths call checkThread first and lazily create a handler on the
 * main looper. The three helpers are each built with this tracker, and the delayed task helper
 * reaches the core through it.
 */
package io.selmetor.spring.analytics2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.WorkerThread;

import com.google.android.gms.internal.measurement.zzby;

public final class ActivityLifecycleTracker extends InitializableComponent {
   public final BackgroundTimer inactivityTimer;
   public final DelayedTaskHelper delayedTaskHelper;
   public final SessionTimer sessionTimer;
   /**
    * Starts true, so before any setResumed call a resume with the session flag on restarts the
    * session timer even when analytics is disabled.
    */
   public boolean resumed = true;
   public Handler handler;

   public ActivityLifecycleTracker(AnalyticsCore core) {
      super(core);
      this.delayedTaskHelper = new DelayedTaskHelper(this);
      this.sessionTimer = new SessionTimer(this);
      this.inactivityTimer = new BackgroundTimer(this);
   }

   public static void onActivityResumed(ActivityLifecycleTracker tracker, long time) {
      tracker.checkThread();
      tracker.ensureHandler();
      tracker.owner.getLogger().getVerboseLogger().log("Activity resumed, time", time);
      // With the session flag set, the restart test uses the in-memory resumed field; without it,
      // the test uses the backgrounded flag stored in preferences.
      if (tracker.owner.getSettingsHelper().getBooleanFlag(null, Constants.sessionFlag)) {
         if (tracker.owner.getSettingsHelper().isAnalyticsEnabled() || tracker.resumed) {
            tracker.sessionTimer.onResume(time);
         }
      } else if (tracker.owner.getSettingsHelper().isAnalyticsEnabled() || tracker.owner.getPreferences().appBackgrounded.get()) {
         tracker.sessionTimer.onResume(time);
      }

      // Coming back to the foreground cancels whatever the pause path scheduled on the inactivity
      // timer.
      tracker.inactivityTimer.cancelPendingTask();
      DelayedTaskHelper helper = tracker.delayedTaskHelper;
      helper.owner.checkThread();
      if(helper.owner.owner.isCollectionEnabled()) {
         // The helper schedules from the clock's current time, not from the time argument.
         helper.schedule(helper.owner.owner.getClock().currentTimeMillis(), false);
      }

   }

   public static void onActivityPaused(ActivityLifecycleTracker tracker, long time) {
      tracker.checkThread();
      tracker.ensureHandler();
      tracker.owner.getLogger().getVerboseLogger().log("Activity paused, time", time);
      tracker.inactivityTimer.schedule(time);
      if(tracker.owner.getSettingsHelper().isAnalyticsEnabled()) {
         tracker.sessionTimer.onPause(time);
      }

   }

   @Override
   public final boolean onInitializeImpl() {
      return false;
   }

   @WorkerThread
   public final void ensureHandler() {
      this.checkThread();
      // Created only once, and later calls keep the same main-looper handler; getHandler returns
      // null until this or initHandler has run.
      if(this.handler == null) {
         zzby uiHandler = new zzby(Looper.getMainLooper());
         this.handler = uiHandler;
      }

   }

   @WorkerThread
   public final void setResumed(boolean resumed) {
      this.checkThread();
      this.resumed = resumed;
   }

   @WorkerThread
   public final boolean isResumed() {
      this.checkThread();
      return this.resumed;
   }

   public static Handler getHandler(ActivityLifecycleTracker tracker) {
      return tracker.handler;
   }

   public static void initHandler(ActivityLifecycleTracker tracker) {
      tracker.ensureHandler();
   }
}
