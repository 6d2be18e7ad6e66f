/*
 * Runnable that moves itself off the main thread before starting a DelayedWorker. On a worker
 * thread it records whether the worker was scheduled, clears its start time to 0, and runs the
 * worker only if it had been scheduled.
 */
package io.selmetor.spring.analytics2;

public final class ServiceStartTask implements Runnable {
    public final DelayedWorker worker;
    public final AppServices services;

    @Override
    public final void run() {
        this.services.getThreadChecker();
        // Never run the work on the main thread; hand it to the scheduler instead.
        if (MainThreadChecker.isMainThread()) {
            this.services.getScheduler().postOnWorker(this);
            return;
        }
        boolean isScheduled = this.worker.isScheduled();
        DelayedWorker.clearStartTime(this.worker, 0L);
        if (isScheduled) {
            this.worker.run();
        }
    }

    public ServiceStartTask(DelayedWorker delayedWorker, AppServices appServices) {
        this.worker = delayedWorker;
        this.services = appServices;
    }
}
