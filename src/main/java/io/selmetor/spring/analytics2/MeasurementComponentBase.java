package io.selmetor.spring.analytics2;

/**
 * A part of the measurement core that is built with the core and needs no setup of its own.
 */
public abstract class MeasurementComponentBase extends AppMeasurementBaseComponent {

    public MeasurementComponentBase(AnalyticsCore core) {
        super(core);
    }
}
