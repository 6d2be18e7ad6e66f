/*
 * Worker thread of a DualThreadExecutor that drains one queue of QueuedTask items. It must take a
 * permit from the executor's semaphore before running anything. release gives the permit back,
 * wakes waiters on the executor lock and clears whichever thread slot, worker or network, points
 * at this thread. When the queue is empty, the thread waits on its own lock for up to 30 seconds,
 * and wakeUp cuts that wait short. If the queue is still empty afterwards, the thread releases and
 * ends.
 */
package io.selmetor.spring.analytics2;

import android.os.Process;

import androidx.annotation.GuardedBy;

import java.util.concurrent.BlockingQueue;

import io.selmetor.spring.connection.Preconditions;

public final class SchedulerWorker extends Thread {
    public final DualThreadExecutor executor;
    public final Object lock;
    /**
     * Read and written only while holding the executor's lock in release. It makes release run its
     * body once, even though run can call release twice.
     */
    @GuardedBy("threadLifeCycleLock")
    public boolean released = false;
    public final BlockingQueue queue;

    public SchedulerWorker(DualThreadExecutor dualThreadExecutor, String name, BlockingQueue queue) {
        super();
        this.executor = dualThreadExecutor;
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(queue);
        this.lock = new Object();
        this.queue = queue;
        setName(name);
    }

    /**
     * After the first call, later calls do nothing, so the semaphore never gains more than one
     * permit from this thread.
     */
    public final void release() {
        synchronized (DualThreadExecutor.getLock(this.executor)) {
            if (!this.released) {
                DualThreadExecutor.getSemaphore(this.executor).release();
                DualThreadExecutor.getLock(this.executor).notifyAll();
                if (this == DualThreadExecutor.getWorkerThread(this.executor)) {
                    DualThreadExecutor.clearWorkerThread(this.executor, null);
                } else if (this == DualThreadExecutor.getNetworkThread(this.executor)) {
                    DualThreadExecutor.clearNetworkThread(this.executor, null);
                } else {
                    this.executor.core.getLogger().getErrorLogger().log("Current scheduler thread is neither worker nor network");
                }
                this.released = true;
            }
        }
    }

    public final void logInterrupted(InterruptedException e) {
        this.executor.core.getLogger().getWarnLogger().log(String.valueOf(getName()).concat(" was interrupted"), e);
    }

    public final void wakeUp() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    @Override
    public final void run() {
        boolean acquired = false;
        // Interrupts are logged and the acquire is retried, so the thread never goes on without a
        // permit.
        while (!acquired) {
            try {
                DualThreadExecutor.getSemaphore(this.executor).acquire();
                acquired = true;
            } catch (InterruptedException e) {
                logInterrupted(e);
            }
        }
        try {
            int threadPriority = Process.getThreadPriority(Process.myTid());
            while (true) {
                QueuedTask queuedTask = (QueuedTask) this.queue.poll();
                if (queuedTask != null) {
                    // Tasks flagged keepPriority run at the thread's starting priority; others run
                    // at 10, the value of Process.THREAD_PRIORITY_BACKGROUND.
                    Process.setThreadPriority(queuedTask.keepPriority ? threadPriority : 10);
                    queuedTask.run();
                } else {
                    synchronized (this.lock) {
                        // The queue is checked again under the lock, so a task added and signalled
                        // between poll and wait is seen instead of waited past.
                        if (this.queue.peek() == null) {
                            DualThreadExecutor.isActive(this.executor);
                            try {
                                this.lock.wait(30000);
                            } catch (InterruptedException e2) {
                                logInterrupted(e2);
                            }
                        }
                    }
                    synchronized (DualThreadExecutor.getLock(this.executor)) {
                        // Checked again while holding the executor lock, so the emptiness test and
                        // the release form one step for any code that synchronizes on that lock.
                        // If a task is found here, the loop goes back to poll.
                        if (this.queue.peek() == null) {
                            release();
                            return;
                        }
                    }
                }
            }
        } finally {
            // Runs even if a task throws, so the permit and the thread slot are given back; after
            // the normal exit above, this second call does nothing.
            release();
        }
    }
}
