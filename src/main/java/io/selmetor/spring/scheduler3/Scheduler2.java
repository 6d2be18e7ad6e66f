package io.selmetor.spring.scheduler3;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs dispatched blocks on a pool of corePoolSize named threads that stop after idleTimeNanos
 * without work. A fair dispatch queues the block behind the waiting ones; an unfair one puts it
 * first.
 */
public class Scheduler2 {
    public final LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
    public final ThreadPoolExecutor executor;

    public Scheduler2(int corePoolSize, int maxPoolSize, long idleTimeNanos, String schedulerName) {
        executor = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize),
                idleTimeNanos, TimeUnit.NANOSECONDS, queue, r -> new Thread(r, schedulerName));
        executor.allowCoreThreadTimeOut(idleTimeNanos > 0);
    }

    public void dispatch(Runnable block, TaskMode mode, boolean fair) {
        if (fair || executor.getPoolSize() < executor.getCorePoolSize()) {
            executor.execute(block);
        } else {
            queue.offerFirst(block);
        }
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
