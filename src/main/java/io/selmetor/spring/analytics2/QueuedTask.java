/*
 * Wraps a runnable or callable as a FutureTask that carries an ordering key for the executor's
 * priority queues. Each task takes the next number from the executor's shared counter when it is
 * built. compareTo puts keepPriority tasks first and then orders by that number, so tasks in the
 * same group run first-in, first-out. A failure is logged with the task's message before the
 * future records it.
 */
package io.selmetor.spring.analytics2;

import androidx.annotation.NonNull;

import io.selmetor.spring.connection.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A task on one of the executor's queues. Tasks that keep the thread's priority run before the
 * others; within each group, tasks run in the order they were queued. A task that fails is logged
 * with its message.
 */
public final class QueuedTask<V> extends FutureTask<V> implements Comparable<QueuedTask<?>> {
    public final DualThreadExecutor executor;
    /**
     * Taken from the shared counter; reaching Long.MAX_VALUE is logged because the next increment
     * wraps to a negative number, which would sort ahead of older tasks.
     */
    public final long sequence;
    public final boolean keepPriority;
    public final String errorMessage;

    public QueuedTask(DualThreadExecutor executor, Runnable runnable, boolean keepPriority, String errorMessage) {
        // A task built from a runnable completes with a null result.
        super(runnable, null);
        this.executor = executor;
        Preconditions.checkNotNull(errorMessage);
        this.sequence = DualThreadExecutor.getIdSequence().getAndIncrement();
        this.keepPriority = keepPriority;
        this.errorMessage = errorMessage;
        if (this.sequence == Long.MAX_VALUE) {
            executor.core.getLogger().getErrorLogger().log("Tasks index overflow");
        }
    }

    public QueuedTask(DualThreadExecutor executor, Callable<V> callable, boolean keepPriority, String errorMessage) {
        super(callable);
        this.executor = executor;
        Preconditions.checkNotNull(errorMessage);
        this.sequence = DualThreadExecutor.getIdSequence().getAndIncrement();
        this.keepPriority = keepPriority;
        this.errorMessage = errorMessage;
        if (this.sequence == Long.MAX_VALUE) {
            executor.core.getLogger().getErrorLogger().log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(@NonNull QueuedTask<?> other) {
        // Priority is compared before the number, so a keepPriority task numbered 9 still sorts
        // before a normal task numbered 2.
        if (this.keepPriority != other.keepPriority) {
            return this.keepPriority ? -1 : 1;
        }
        if (this.sequence < other.sequence) {
            return -1;
        }
        if (this.sequence > other.sequence) {
            return 1;
        }
        // Equal numbers occur when a task is compared with itself or after the counter wraps; they
        // are logged and treated as equal.
        executor.core.getLogger().getErrorLogger().log("Two tasks share the same index. index", this.sequence);
        return 0;
    }

    @Override
    protected final void setException(Throwable throwable) {
        // The failure is logged first, then super.setException stores the throwable for whoever
        // calls get.
        executor.core.getLogger().getErrorLogger().log(this.errorMessage, throwable);
        super.setException(throwable);
    }
}
