/*
 * Runs against the service's measurement. It initializes the measurement if needed, stores the
 * app's metadata, and then either sets or removes the conditional property.
 */
package io.selmetor.spring.analytics2;

/**
 * Sets or, when it has no value, removes an app's conditional user property in the service.
 */
public final class SetConditionalUserPropertyForAppTask implements Runnable {
    public final AppMeasurementService service;
    public final ConditionalPropertyParcel property;
    public final AppMetadata metadata;

    public SetConditionalUserPropertyForAppTask(AppMeasurementService service, ConditionalPropertyParcel property, AppMetadata metadata) {
        this.service = service;
        this.property = property;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        AppMeasurementImpl measurement = AppMeasurementService.getAppMeasurement(this.service);
        measurement.ensureInitialized();
        // setAppMetadata runs first, so the property change happens after the app's metadata is
        // updated.
        measurement.setAppMetadata(this.metadata);
        // The choice depends only on the value held by triggerEvent; a null value there means the
        // property is removed.
        if (this.property.triggerEvent.getValue() == null) {
            measurement.removeConditionalProperty(this.property);
        } else {
            measurement.setConditionalProperty(this.property);
        }
    }
}
