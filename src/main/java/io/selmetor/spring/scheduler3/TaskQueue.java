package io.selmetor.spring.scheduler3;

import io.selmetor.spring.core.Debug;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Lock-free bounded single-producer multiple-consumer queue of 128 slots.
 * The only producer is the owner of the queue and the consumer can be any thread of scheduler.
 * Tasks whose mode is 1 are counted as blocking.
 */
public final class TaskQueue {

    /**
     * Indices grow without bound and are masked with 0x7f (mod 128); int overflow keeps
     * producerIndex - consumerIndex correct.
     */
    public final AtomicReferenceArray<Task2> buffer = new AtomicReferenceArray<Task2>(128);

    private volatile Object lastScheduledTask = null;

    private volatile int producerIndex = 0;

    private volatile int consumerIndex = 0;

    private volatile int blockingTasksInBuffer = 0;

    /** Takes the last scheduled task, or else the oldest task from the buffer */
    public final Task2 pollTask() {
        // getAndSet lets only one thread win the last scheduled task even when the owner and
        // thieves race.
        Task2 lastScheduledTaskOrNull = (Task2) lastScheduledTaskUpdater.getAndSet(this, null);
        if (lastScheduledTaskOrNull == null) {
            return pollBuffer();
        }
        return lastScheduledTaskOrNull;
    }

    /**
     * Steals a blocking task only. Returns {@code -1} on success, {@code -2} if there is nothing to steal,
     * otherwise the nanoseconds to wait before trying again; never returns {@code 0}
     */
    public final long trySteal(TaskQueue stealFrom) {

        // Precondition: the stealing queue must be empty, so stolen tasks always fit.
        if (Debug.assertionsEnabled() && size() != 0) {
            throw new AssertionError();
        }

        // Snapshot only; the loop rechecks each slot with a CAS rather than trusting these bounds.
        final int start = stealFrom.consumerIndex;
        final int end = stealFrom.producerIndex;
        final AtomicReferenceArray<Task2> buffer = stealFrom.buffer;
        // Bounded by size of the buffer
        for (int index = start; index != end; index++) {
            // Steal blocking tasks only
            int bufferIndex = index & 0x7f;
            // Stop scanning once the victim has no blocking tasks left.
            if (stealFrom.blockingTasksInBuffer == 0) {
                break;
            }
            Task2 value = buffer.get(bufferIndex);
            // Nulling the slot by CAS lets only one thief claim it; consumerIndex is not advanced,
            // so pollBuffer later skips the empty slot.
            if (value != null && value.taskContext.getMode() == 1 && buffer.compareAndSet(bufferIndex, value, null)) {
                blockingTasksInBufferUpdater.decrementAndGet(stealFrom);
                submit(value, false);
                return -1L;
            }
        }

        return tryStealLastScheduled(stealFrom, true /* steal only blocking */ );
    }

    public final int size() { return producerIndex - consumerIndex; }

    /** Returns {@code null} if the task was buffered, or the task itself if the buffer is full */
    public final Task2 offerToBuffer(Task2 task) {
        // Every mode 1 task is counted here; decrementBlocking undoes it when the task leaves the
        // buffer.
        if (task.taskContext.getMode() == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        // Buffer is full, the caller has to handle the task
        if (size() == 127) return task;
        // We will be the only producer
        int nextIndex = producerIndex & 0x7f;
        // Wait until a consumer has cleared the slot
        while (buffer.get(nextIndex) != null) {
            // A consumer may already have advanced consumerIndex but not yet nulled this slot.
            Thread.yield(); // Busy waiting on volatile read
        }

        // lazySet is enough because the atomic increment that follows publishes the slot to
        // consumers.
        buffer.lazySet(nextIndex, task);
        // Incrementing the producer index makes the new element visible to consumers
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final Task2 pollBuffer() {
        while (true) {
            int tailLocal = consumerIndex;
            // Equal indices mean the buffer is empty.
            if (tailLocal - producerIndex == 0) return null;
            int index = tailLocal & 0x7f;
            // Claim the index first; losing the CAS means another consumer took it, so re-read.
            if (!consumerIndexUpdater.compareAndSet(this, tailLocal, tailLocal + 1)) continue;
            Task2  value = buffer.getAndSet(index, null);
            // A null slot was already taken by trySteal; move on to the next index.
            if (value == null) continue;
            decrementBlocking(value);
            return value;
        }
    }



    /** Return {@code -1} on success, {@code -2} if there is nothing to steal, never return {@code 0} */
    public final long tryStealFromBuffer(TaskQueue stealFrom) {
        if (Debug.assertionsEnabled() && size() != 0) {
            throw new AssertionError();
        }
        // Do not test which tasks are at head of "stealFrom" for blocking/non-blocking
        // just pass it over.
        Task2 task  = stealFrom.pollBuffer();
        if (task != null) {
            task =  submit(task, false);
            // This queue was empty, so submit cannot overflow and must return null.
            if (Debug.assertionsEnabled() && task != null) {
                throw new AssertionError();
            }
            return -1L;
        }
        return tryStealLastScheduled(stealFrom, false);
    }

    /**
     * Returns {@code null} if the task was queued, otherwise the task that did not fit and that the
     * invoker must handle.
     * If {@code fair} is false, the task takes the last scheduled slot and the task it replaces goes to the buffer.
     */
    public final Task2 submit(Task2 task, boolean fair) {
        if (fair) {
            return offerToBuffer(task);
        }
        // Unfair submit puts the newest task in the last scheduled slot, pushing the previous one
        // to the buffer tail.
        Task2 previous =(Task2) lastScheduledTaskUpdater.getAndSet(this, task);
        if (previous == null) return null;
        // The replaced task is offered to the buffer
        return offerToBuffer(previous);
    }

    public final int totalSize() {
        return lastScheduledTask != null ? size() + 1 : size();
    }

    /**
     * Return {@code -1} on success, {@code -2} if there is nothing to steal, otherwise the nanoseconds
     * until the last scheduled task may be stolen; never return {@code 0}
     */
    public final long tryStealLastScheduled(TaskQueue stealFrom, boolean onlyBlocking) {
        while (true) {
            Task2 lastScheduled = (Task2) stealFrom.lastScheduledTask;
            if (lastScheduled == null) return -2L;
            if (onlyBlocking && lastScheduled.taskContext.getMode() != 1) {
                return -2L;
            }
            // Example: with resolutionNs 100000 and a task submitted 30000 ns ago, this returns
            // 70000. The result is always positive, never 0.
            long time = SchedulerDefaults.taskFactory.nanoTime();
            long staleness = time - lastScheduled.submissionTime;
            if (staleness < SchedulerDefaults.resolutionNs) {
                return SchedulerDefaults.resolutionNs - staleness;
            }
            // CAS fails if the owner polled or replaced the task meanwhile; re-read and retry.
            if (!lastScheduledTaskUpdater.compareAndSet(stealFrom, lastScheduled, null)) {
                continue;
            }
            // The stolen task becomes this queue's last scheduled task.
            submit(lastScheduled, false);
            return -1L;
        }
    }

    /** Moves the last scheduled task and then all buffered tasks to the given pool */
    public final void drain(TaskPool addTo) {
        // Drain order: last scheduled task first, then the buffer from oldest to newest.
        Task2 lastScheduledTask = (Task2) lastScheduledTaskUpdater.getAndSet(this, null);
        if (lastScheduledTask != null) {
            addTo.addLast(lastScheduledTask);
        }
        while (drainOnce(addTo)) {}
    }

    public final boolean drainOnce(TaskPool addTo) {
        Task2 value = pollBuffer();
        if (value == null) return false;
        addTo.addLast(value);
        return true;
    }

    public final void decrementBlocking(Task2 value) {
        if (value != null && value.taskContext.getMode() == 1) {
            int after = blockingTasksInBufferUpdater.decrementAndGet(this);
            if (Debug.assertionsEnabled() && after < 0) {
                throw new AssertionError();
            }
        }
    }

    // Atomic updaters for the volatile fields
    public static final AtomicReferenceFieldUpdater<TaskQueue, Object> lastScheduledTaskUpdater =
            AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "lastScheduledTask");

    public static final AtomicIntegerFieldUpdater producerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "producerIndex");

    public static final AtomicIntegerFieldUpdater consumerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "consumerIndex");

    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater =
            AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "blockingTasksInBuffer");
}
