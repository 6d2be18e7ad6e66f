/*
 * Runs measurement tasks on two lazily started background threads: a worker thread fed from a
 * priority queue and a network thread fed from a FIFO LinkedBlockingQueue. Each submission wraps
 * its runnable or callable in a QueuedTask and adds it to the matching queue under the shared
 * lock. It then starts the thread on first use, or wakes the thread that already exists. Clearing
 * a thread field makes the next submission start a fresh thread, and the two assert methods
 * compare the caller against those thread fields.
 */
package io.selmetor.spring.analytics2;

import androidx.annotation.Nullable;

import io.selmetor.spring.connection.Preconditions;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class DualThreadExecutor extends AppHelper {

    /**
     * Static, so every executor shares one sequence; it starts at Long.MIN_VALUE and is reached
     * through getIdSequence.
     */
    public static final AtomicLong idSequence = new AtomicLong(Long.MIN_VALUE);
    public final Object lock = new Object();
    /**
     * Starts with two permits; this class only exposes it through getSemaphore.
     */
    public final Semaphore semaphore = new Semaphore(2);
    /**
     * Worker tasks leave in the queue's priority order rather than strictly in submission order,
     * while network tasks below keep FIFO order.
     */
    public final PriorityBlockingQueue workerQueue = new PriorityBlockingQueue();
    public final BlockingQueue networkQueue = new LinkedBlockingQueue();
    public final Thread.UncaughtExceptionHandler workerExceptionHandler =
            new ThreadDeathHandler(this, "Thread death: Uncaught exception on worker thread");
    public final Thread.UncaughtExceptionHandler networkExceptionHandler =
            new ThreadDeathHandler(this, "Thread death: Uncaught exception on network thread");
    @Nullable public SchedulerWorker workerThread;
    @Nullable public SchedulerWorker networkThread;
    public volatile boolean active;

    public DualThreadExecutor(AnalyticsCore measurementService) {
        super(measurementService);
    }

    public final void enqueueWorker(QueuedTask task) {
        // The enqueue and the thread check share one lock, so two concurrent first submissions
        // create only one worker thread.
        synchronized(this.lock) {
            this.workerQueue.add(task);
            if (this.workerThread == null) {
                this.workerThread = new SchedulerWorker(this, "Measurement Worker", this.workerQueue);
                this.workerThread.setUncaughtExceptionHandler(this.workerExceptionHandler);
                this.workerThread.start();
            } else {
                this.workerThread.wakeUp();
            }

        }
    }

    /**
     * Differs from postOnWorker only in the boolean passed to QueuedTask, which is true here.
     */
    public final void executeOnWorker(Runnable runnable) throws IllegalStateException {
        this.checkInitialized();
        Preconditions.checkNotNull(runnable);
        this.enqueueWorker(new QueuedTask(this,
                runnable, true, "Task exception on worker thread"));
    }


    public final void postToNetwork(Runnable runnable) throws IllegalStateException {
        this.checkInitialized();
        Preconditions.checkNotNull(runnable);
        QueuedTask task = new QueuedTask(this, runnable, false, "Task exception on network thread");
        synchronized (this.lock) {
            this.networkQueue.add(task);
            if (this.networkThread == null) {
                this.networkThread = new SchedulerWorker(this, "Measurement Network", this.networkQueue);
                this.networkThread.setUncaughtExceptionHandler(this.networkExceptionHandler);
                this.networkThread.start();
            } else {
                this.networkThread.wakeUp();
            }
        }
    }

    public final void postOnWorker(Runnable runnable) throws IllegalStateException {
        this.checkInitialized();
        Preconditions.checkNotNull(runnable);
        this.enqueueWorker(new QueuedTask(this, runnable, false,
                "Task exception on worker thread"));
    }

    @Nullable
    public final Object waitForResult(AtomicReference atomicReference, long timeoutMillis, String description, Runnable runnable) {
        // The runnable is posted while this monitor is held. A runnable that synchronizes on the
        // same reference to store a result and notify can only do so once wait releases the
        // monitor, so its notification can't arrive before the wait starts. A timeout of 0 waits
        // until notified.
        synchronized(atomicReference) {
            super.core.getScheduler().postOnWorker(runnable);

            try {
                atomicReference.wait(timeoutMillis);
            } catch (InterruptedException e) {
                super.core.getLogger().getWarnLogger().log("Interrupted waiting for " + description);
                return null;
            }
        }

        Object result = atomicReference.get();
        // A null value is treated as a timeout, so a task that stores null looks the same as one
        // that never finished; an interrupt also returns null, with its own warning.
        if (result == null) {
            super.core.getLogger().getWarnLogger().log("Timed out waiting for ".concat(description));
        }
        return result;
    }

    public final Future executeCallable(Callable callable) throws IllegalStateException {
        this.checkInitialized();
        Preconditions.checkNotNull(callable);
        QueuedTask future = new QueuedTask(this, callable, true, "Task exception on worker thread");
        // Runs inline when the caller is already the worker thread, so a worker-thread caller that
        // then blocks on the returned Future is not waiting on a task queued behind itself.
        if (Thread.currentThread() == this.workerThread) {
            future.run();
        } else {
            this.enqueueWorker(future);
        }

        return future;
    }

    public final Future submitOnWorker(Callable callable) throws IllegalStateException {
        this.checkInitialized();
        Preconditions.checkNotNull(callable);
        QueuedTask future = new QueuedTask(this,
                callable, false,
                "Task exception on worker thread");
        if (Thread.currentThread() == this.workerThread) {
            // Running inline lets this task overtake everything still queued, and the warning
            // records that it did.
            if (!this.workerQueue.isEmpty()) {
                super.core.getLogger().getWarnLogger().log("Callable skipped the worker queue.");
            }

            future.run();
        } else {
            this.enqueueWorker(future);
        }

        return future;
    }


    public final boolean isOnWorkerThread() {
        return Thread.currentThread() == this.workerThread;
    }

    @Override
    public final void assertOnNetworkThread() {
        if (Thread.currentThread() != this.networkThread) {
            throw new IllegalStateException("Call expected from network thread");
        }
    }

    @Override
    public final void assertOnWorkerThread() {
        // Before the worker thread starts, or after its field is cleared, the field is null and
        // every caller fails this check.
        if (Thread.currentThread() != this.workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    // Static accessors used by the worker threads and queued tasks.
    public static void clearWorkerThread(DualThreadExecutor executor, SchedulerWorker worker) {
        // Clears the field whatever thread it holds, so the next enqueueWorker call sees null and
        // starts a new worker thread.
        executor.workerThread = null;
    }

    public static SchedulerWorker getNetworkThread(DualThreadExecutor executor) {
        return executor.networkThread;
    }

    public static Semaphore getSemaphore(DualThreadExecutor executor) {
        return executor.semaphore;
    }

    public static SchedulerWorker getWorkerThread(DualThreadExecutor executor) {
        return executor.workerThread;
    }

    // Reads the flag but always reports inactive.
    public static boolean isActive(DualThreadExecutor executor) {
        boolean active = executor.active;
        return false;
    }

    public static AtomicLong getIdSequence() {
        return idSequence;
    }

    public static Object getLock(DualThreadExecutor executor) {
        return executor.lock;
    }

    public static void clearNetworkThread(DualThreadExecutor executor, SchedulerWorker worker) {
        // Clears the network thread field, so the next postToNetwork call starts a replacement
        // thread.
        executor.networkThread = null;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

}
