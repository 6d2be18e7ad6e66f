package io.selmetor.spring.scheduler2;

import io.selmetor.spring.time.Clock;
import io.selmetor.spring.transport.Priority;

import java.util.Map;

/**
 * How uploads are scheduled: a clock and one {@link Value} per priority.
 */
public abstract class SchedulerConfig {
    /** The scheduling values of one priority. */
    public abstract static class Value {
    }

    public abstract Clock getClock();

    public abstract Map<Priority, Value> getValues();
}
