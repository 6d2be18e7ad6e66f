/*
 * Holds scheduler settings read from system properties once, when the class loads, plus the shared
 * task factory and the two task modes. TaskQueue reads resolutionNs, taskFactory and
 * nonBlockingMode from here.
 */
package io.selmetor.spring.scheduler3;

import kotlin.ranges.RangesKt;
import io.selmetor.spring.internal.SystemProperties;

import java.util.concurrent.TimeUnit;

public final class SchedulerDefaults {

    /**
     * Default 1000 * 100 = 100,000 ns (100 µs); TaskQueue.tryStealLastScheduled steals a last
     * scheduled task only once it is at least this old.
     */
    public static final  long resolutionNs = SystemProperties.systemPropLong("kotlinx.coroutines.scheduler.resolution.ns", 1000 * 100, 0, 0, 12, null);

    public static final int corePoolSize;

    public static final int maxPoolSize;

    public static final long keepAliveNanos;

    /**
     * Not final, and TaskQueue reads its nanoTime on every steal attempt.
     */
    public static TaskFactory taskFactory = DefaultTaskFactory.INSTANCE;

    // Mode 0 is the default mode; mode 1 marks blocking tasks
    public static final TaskMode nonBlockingMode = new FixedMode(0);

    public static final TaskMode blockingMode = new FixedMode(1);

    static {
        // Default is the processor count raised to at least 2 by coerceAtLeast, so a single-core
        // device defaults to 2.
        corePoolSize = SystemProperties.systemPropInt("kotlinx.coroutines.scheduler.core.pool.size",
                RangesKt.coerceAtLeast(SystemProperties.availableProcessors(), 2), 1, 0, 8, null);
        maxPoolSize = SystemProperties.systemPropInt("kotlinx.coroutines.scheduler.max.pool.size",
                2097150, 0, 2097150, 4, null);
        // The property is in seconds; the default 60 becomes 60,000,000,000 ns.
        keepAliveNanos = TimeUnit.SECONDS.toNanos(SystemProperties.systemPropLong("kotlinx.coroutines.scheduler.keep.alive.sec",
                60L, 0,0, 12, null));
    }

}
