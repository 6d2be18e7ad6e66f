/*
 * Runnable that confirms the executor is initialized, enqueues the wrapped task, then processes
 * queued tasks. Enqueueing comes first, so the new task is already queued when processing starts.
 */
package io.selmetor.spring.analytics2;

public final class RunOnExecutorTask implements Runnable {
    public final AppMeasurementImpl executor;
    public final Runnable task;

    @Override // java.lang.Runnable
    public final void run() {
        executor.checkInitialized();
        executor.enqueue(task);
        executor.processQueuedTasks();
    }

    public RunOnExecutorTask(LocalMeasurementService localMeasurementService, AppMeasurementImpl executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }
}
