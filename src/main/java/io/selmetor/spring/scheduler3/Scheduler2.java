package io.selmetor.spring.scheduler3;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs dispatched blocks on a pool of corePoolSize named threads that stop after idleTimeNanos
 * without work. A fair dispatch, and any dispatch from outside the pool, queues the block behind the
 * waiting ones; an unfair one from the scheduler's own threads puts it first. Each pending or running
 * blocking block (mode 1) adds a thread, up to maxPoolSize.
 */
public class Scheduler2 {
    public final LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
    public final ThreadPoolExecutor executor;
    private static final ThreadLocal<Scheduler2> owner = new ThreadLocal<>();
    private final int corePoolSize;
    private int blockingTasks;

    public Scheduler2(int corePoolSize, int maxPoolSize, long idleTimeNanos, String schedulerName) {
        this.corePoolSize = corePoolSize;
        executor = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize), idleTimeNanos,
                TimeUnit.NANOSECONDS, queue, r -> new Thread(() -> { owner.set(this); r.run(); }, schedulerName));
        executor.allowCoreThreadTimeOut(idleTimeNanos > 0);
    }

    public void dispatch(Runnable block, TaskMode mode, boolean fair) {
        if (mode != null && mode.getMode() == 1) {
            Runnable blocking = block;
            addBlocking(1);
            block = () -> { try { blocking.run(); } finally { addBlocking(-1); } };
        }
        if (fair || owner.get() != this) {
            queue.offerLast(block);
        } else {
            queue.offerFirst(block);
        }
        executor.prestartCoreThread();
    }

    private synchronized void addBlocking(int delta) {
        blockingTasks += delta;
        executor.setCorePoolSize(Math.min(corePoolSize + blockingTasks, executor.getMaximumPoolSize()));
    }

    /**
     * Bit 2 of mask leaves the mode out (non-blocking), bit 4 the fairness flag (false).
     */
    public static void dispatchWithDefaults(Scheduler2 scheduler, Runnable block, TaskMode mode, boolean fair, int mask, Object defaults) {
        if ((mask & 2) != 0) {
            mode = SchedulerDefaults.nonBlockingMode;
        }
        if ((mask & 4) != 0) {
            fair = false;
        }
        scheduler.dispatch(block, mode, fair);
    }
}
