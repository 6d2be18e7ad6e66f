package io.selmetor.spring.metrics;

/**
 * Starts timers: each {@link #build} returns one started now.
 */
public class MetricsBuilder {
    public Metrics build() {
        return new Metrics(Metrics.nowMicros());
    }
}
