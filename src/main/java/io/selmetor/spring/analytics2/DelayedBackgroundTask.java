/*
 * Runs on the handler after BackgroundTimer's delay and forwards the work to the worker thread,
 * where AppBackgroundRunnable's thread check expects it.
 */
package io.selmetor.spring.analytics2;

public final class DelayedBackgroundTask implements Runnable {
    public final BackgroundTimer owner;
    public final long startTime;
    public final long endTime;

    public DelayedBackgroundTask(BackgroundTimer backgroundTimer, long j, long j2) {
        this.owner = backgroundTimer;
        this.startTime = j;
        this.endTime = j2;
    }

    @Override
    public final void run() {
        this.owner.owner.core.getScheduler().postOnWorker(new AppBackgroundRunnable(this));
    }
}
