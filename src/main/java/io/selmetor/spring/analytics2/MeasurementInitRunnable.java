package io.selmetor.spring.analytics2;

/**
 * After an app launch is recorded, sends the stored default event parameters to the service.
 */
public final class MeasurementInitRunnable implements Runnable {
    public final MeasurementEventManager owner;

    public MeasurementInitRunnable(MeasurementEventManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AnalyticsCore core = this.owner.analyticsCore;
        core.getUserProperties().sendBundle(core.getPreferences().defaultEventParameters.get());
    }
}
