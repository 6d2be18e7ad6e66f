/*
 * Dispatcher backed by one Scheduler2 that the constructor builds from the stored pool sizes, idle
 * time and name. dispatch and dispatchYield both go through Scheduler2.dispatchWithDefaults with a
 * null mode and differ only in the boolean and the trailing number they pass. dispatchWithContext
 * hands a caller-chosen mode and fairness straight to scheduler.dispatch.
 */
package io.selmetor.spring.scheduler3;

import io.selmetor.spring.context.DispatchContext;
import io.selmetor.spring.core.Dispatcher;

/**
 * Dispatcher that runs blocks on its own {@link Scheduler2}.
 */
public class SchedulerDispatcher extends Dispatcher {
    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleTimeNanos;
    public final String schedulerName;

    public Scheduler2 scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleTimeNanos, String schedulerName) {
        super();
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleTimeNanos = idleTimeNanos;
        this.schedulerName = schedulerName;
        // Must come after the field assignments, because createScheduler reads them; earlier, the
        // scheduler would get zeros and a null name.
        scheduler = createScheduler();
    }

    /**
     * Unlike dispatch and dispatchYield, this lets the caller pick the mode, such as
     * SchedulerDefaults.blockingMode.
     */
    public final void dispatchWithContext(Runnable task, TaskMode contextRunnable, boolean fair) {
        scheduler.dispatch(task, contextRunnable, fair);
    }

    @Override
    public void dispatch(DispatchContext context, Runnable block) {
        Scheduler2.dispatchWithDefaults(scheduler, block, null, false, 6, null);
    }

    @Override
    public void dispatchYield(DispatchContext context,  Runnable block) {
        Scheduler2.dispatchWithDefaults(scheduler, block, null, true, 2, null);
    }

    public final Scheduler2 createScheduler() {
        return new Scheduler2(corePoolSize, maxPoolSize, idleTimeNanos, schedulerName);
    }
}
