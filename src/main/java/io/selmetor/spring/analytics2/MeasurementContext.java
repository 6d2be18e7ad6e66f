package io.selmetor.spring.analytics2;

/**
 * What audience filter evaluation runs against: the measurement core of the app.
 */
public final class MeasurementContext {
    public final AnalyticsCore core;

    public MeasurementContext(AnalyticsCore core) {
        this.core = core;
    }
}
