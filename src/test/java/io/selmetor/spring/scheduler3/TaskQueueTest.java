package io.selmetor.spring.scheduler3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

public class TaskQueueTest {

    private static final TaskFactory SYSTEM_CLOCK = SchedulerDefaults.taskFactory;

    private static Task2 task(long submittedAt, TaskMode mode) {
        return new Task2(submittedAt, mode) {
            @Override
            public void run() {
            }
        };
    }

    private static void clockAt(long nanos) {
        SchedulerDefaults.taskFactory = new TaskFactory() {
            @Override
            public long nanoTime() {
                return nanos;
            }
        };
    }

    @After
    public void restoreClock() {
        SchedulerDefaults.taskFactory = SYSTEM_CLOCK;
    }

    // An unfair submit keeps the newest task in the last-scheduled slot, so the owner runs it first
    // and then drains the buffer oldest first.
    @Test
    public void ownerPollsNewestTaskThenBufferInOrder() {
        TaskQueue queue = new TaskQueue();
        Task2 first = task(0, SchedulerDefaults.nonBlockingMode);
        Task2 second = task(0, SchedulerDefaults.nonBlockingMode);
        Task2 third = task(0, SchedulerDefaults.nonBlockingMode);

        assertNull(queue.submit(first, false));
        assertNull(queue.submit(second, false));
        assertNull(queue.submit(third, false));

        assertEquals(3, queue.totalSize());
        assertSame(third, queue.pollTask());
        assertSame(first, queue.pollTask());
        assertSame(second, queue.pollTask());
        assertNull(queue.pollTask());
    }

    // A full buffer of 127 tasks hands the next fair submit back to the caller.
    @Test
    public void fullBufferReturnsTheTaskThatDidNotFit() {
        TaskQueue queue = new TaskQueue();
        for (int i = 0; i < 127; i++) {
            assertNull(queue.submit(task(0, SchedulerDefaults.nonBlockingMode), true));
        }
        Task2 extra = task(0, SchedulerDefaults.nonBlockingMode);

        assertSame(extra, queue.submit(extra, true));
        assertEquals(127, queue.size());
    }

    // trySteal takes a blocking task out of the victim's buffer and leaves the non-blocking ones.
    @Test
    public void stealTakesOnlyBlockingTasksFromTheBuffer() {
        TaskQueue victim = new TaskQueue();
        Task2 cpu = task(0, SchedulerDefaults.nonBlockingMode);
        Task2 io = task(0, SchedulerDefaults.blockingMode);
        victim.submit(cpu, true);
        victim.submit(io, true);
        TaskQueue thief = new TaskQueue();

        assertEquals(-1L, thief.trySteal(victim));
        assertSame(io, thief.pollTask());
        assertEquals(-2L, thief.trySteal(victim));
        assertSame(cpu, victim.pollTask());
    }

    // A last-scheduled task younger than the resolution is not stolen; the thief is told how long to
    // wait, and once it is old enough it moves over.
    @Test
    public void freshLastScheduledTaskIsStolenOnlyAfterTheResolution() {
        TaskQueue victim = new TaskQueue();
        Task2 last = task(1_000_000L, SchedulerDefaults.nonBlockingMode);
        victim.submit(last, false);
        TaskQueue thief = new TaskQueue();

        clockAt(1_000_000L + 30_000L);
        assertEquals(SchedulerDefaults.resolutionNs - 30_000L, thief.tryStealFromBuffer(victim));

        clockAt(1_000_000L + SchedulerDefaults.resolutionNs);
        assertEquals(-1L, thief.tryStealFromBuffer(victim));
        assertSame(last, thief.pollTask());
        assertNull(victim.pollTask());
    }
}
