/*
 * Value holder for a scheduler configuration: a clock and a map from Priority to per-priority
 * values, both of which must be non-null. Equality and hashing depend only on these two fields.
 * equals accepts any SchedulerConfig and compares through its getters.
 */
package io.selmetor.spring.scheduler2;

import io.selmetor.spring.time.Clock;
import io.selmetor.spring.transport.Priority;

import java.util.Map;

public final class SchedulerConfigImpl extends SchedulerConfig {

    public final Clock clock;
    public final Map<Priority, SchedulerConfig.Value> values;

    public SchedulerConfigImpl(Clock clock,
                        Map<Priority, SchedulerConfig.Value> values) {
        // Rejecting null here lets equals, hashCode and toString use both fields without checks.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        // The map is stored by reference, so later changes made by the caller show through
        // getValues.
        this.values = values;
    }

    @Override
    public Map<Priority, SchedulerConfig.Value> getValues() {
        return values;
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Because the comparison goes through the getters, an instance can equal a SchedulerConfig
        // of another subclass with the same clock and values.
        if (o instanceof SchedulerConfig) {
            SchedulerConfig that = (SchedulerConfig) o;
            return this.clock.equals(that.getClock())
                    && this.values.equals(that.getValues());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both hashes with the multiplier 1000003 in int arithmetic that wraps on overflow.
        // For example, with a clock hash of 5, the first xor gives 1000003 ^ 5 = 1000006, which is
        // multiplied again before the map hash is mixed in. Since equals and hashCode use only
        // clock and values, equal configurations get equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= this.clock.hashCode();
        h *= 1000003;
        h ^= this.values.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SchedulerConfig{"
                + "clock=" + clock + ", "
                + "values=" + values
                + "}";
    }

}
