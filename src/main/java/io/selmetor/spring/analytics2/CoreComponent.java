/*
 * Base for measurement parts that share one `AnalyticsCore`. The constructor stores the same core
 * reference in six fields, so subclasses can use whichever name they were written against. The
 * accessors forward to the core's context, thread checker, clock, logger and scheduler. The three
 * final check methods all route through `assertOnWorkerThread`.
 */
package io.selmetor.spring.analytics2;

import android.content.Context;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.time.Clock;

/**
 * A part of the measurement core. The core is reachable under each of the names the parts use for
 * it, and the thread checks all require the measurement worker thread.
 */
public abstract class CoreComponent {
    public final AnalyticsCore core;
    public final AnalyticsCore analyticsCore;
    public final AnalyticsCore analytics;
    public final AnalyticsCore appComponent;
    public final AnalyticsCore owner;
    public final AnalyticsCore services;

    public CoreComponent(AnalyticsCore core) {
        Preconditions.checkNotNull(core);
        this.core = core;
        this.analyticsCore = core;
        this.analytics = core;
        this.appComponent = core;
        this.owner = core;
        this.services = core;
    }

    public Context getContext() {
        return core.getContext();
    }

    public MainThreadChecker getThreadChecker() {
        return core.getThreadChecker();
    }

    public Clock getClock() {
        return core.getClock();
    }

    public AnalyticsLogger getLogger() {
        return core.getLogger();
    }

    public DualThreadExecutor getScheduler() {
        return core.getScheduler();
    }

    /**
     * Not final, so a subclass that overrides it changes `checkThread`, `checkOnWorkerThread` and
     * `checkWorkerThread` together, since all three call it.
     */
    public void assertOnWorkerThread() {
        core.getScheduler().assertOnWorkerThread();
    }

    public void assertOnNetworkThread() {
        core.getScheduler().assertOnNetworkThread();
    }

    public final void checkThread() {
        assertOnWorkerThread();
    }

    public final void checkOnWorkerThread() {
        assertOnWorkerThread();
    }

    public final void checkWorkerThread() {
        assertOnWorkerThread();
    }
}
