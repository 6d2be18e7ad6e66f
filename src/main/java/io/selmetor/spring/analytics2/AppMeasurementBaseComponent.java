package io.selmetor.spring.analytics2;

/**
 * A part of the measurement core that offers the core's services to its users.
 */
public abstract class AppMeasurementBaseComponent extends CoreComponent implements AppServices {

    public AppMeasurementBaseComponent(AnalyticsCore core) {
        super(core);
    }
}
