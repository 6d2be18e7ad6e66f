package io.selmetor.spring.scheduler3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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

    // With one core thread, a blocking block that waits for a second blocking one gets a thread for
    // it; blocks dispatched from outside the pool run in the order given.
    @Test
    public void schedulerRunsNestedBlockingWorkAndOutsideDispatchesInOrder() throws Exception {
        SchedulerDispatcher dispatcher = new SchedulerDispatcher(1, 4, 0, "test");
        CountDownLatch second = new CountDownLatch(1);
        CountDownLatch first = new CountDownLatch(1);
        dispatcher.dispatchWithContext(() -> {
            dispatcher.dispatchWithContext(second::countDown, SchedulerDefaults.blockingMode, false);
            awaitQuietly(second);
            first.countDown();
        }, SchedulerDefaults.blockingMode, false);
        assertTrue(first.await(5, TimeUnit.SECONDS));

        SchedulerDispatcher ordered = new SchedulerDispatcher(1, 4, 0, "test");
        CountDownLatch gate = new CountDownLatch(1);
        ordered.dispatch(null, () -> awaitQuietly(gate));
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch ran = new CountDownLatch(4);
        for (int i = 1; i <= 4; i++) {
            int block = i;
            ordered.dispatch(null, () -> { order.add(block); ran.countDown(); });
        }
        gate.countDown();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(1, 2, 3, 4), order);
    }

    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
