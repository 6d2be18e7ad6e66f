/*
 * Base for work posted to the main thread's looper after a delay. schedule cancels any pending
 * post, records the start time from the service clock, and posts a ServiceStartTask built for this
 * worker through one Handler shared by every instance. cancel zeroes the start time and removes
 * that post. isScheduled reports a non-zero startTime as pending.
 */
package io.selmetor.spring.analytics2;

import android.os.Handler;

import com.google.android.gms.internal.measurement.zzby;

import io.selmetor.spring.connection.Preconditions;

/**
 * 表示一个可以延时执行的工作. 单线程执行.
 */
public abstract class DelayedWorker {
    /**
     * Shared by all instances and created on first use; volatile so the unlocked fast path in
     * handler sees a fully built Handler.
     */
    public static volatile Handler mainHandler;
    public final AppServices services;
    public final Runnable runnable;
    public volatile long startTime;

    public DelayedWorker(AppServices appServices) {
        Preconditions.checkNotNull(appServices);
        this.services = appServices;
        this.runnable = new ServiceStartTask(this, appServices);
    }

    public final Handler handler() {
        Handler handler;
        if (mainHandler != null) {
            return mainHandler;
        }
        // Second check under the class lock, so only one Handler is ever created even when two
        // threads arrive together.
        synchronized (DelayedWorker.class) {
            if (mainHandler == null) {
                mainHandler = new zzby(this.services.getContext().getMainLooper());
            }
            handler = mainHandler;
        }
        return handler;
    }

    public abstract void run();

    public final void cancel() {
        this.startTime = 0;
        handler().removeCallbacks(this.runnable);
    }

    public final void schedule(long delayMillis) {
        cancel();
        // A negative delay leaves the worker cancelled and posts nothing.
        if (delayMillis >= 0) {
            this.startTime = this.services.getClock().currentTimeMillis();
            // When postDelayed returns false, the failure is only logged, and startTime keeps the
            // value just set.
            if (!handler().postDelayed(this.runnable, delayMillis)) {
                this.services.getLogger().getErrorLogger().log("Failed to schedule delayed post. time", Long.valueOf(delayMillis));
            }
        }
    }

    public final boolean isScheduled() {
        return this.startTime != 0;
    }

    /**
     * The time argument is not used; startTime is set to 0 in every case.
     */
    public static void clearStartTime(DelayedWorker worker, long time) {
        worker.startTime = 0;
    }
}
