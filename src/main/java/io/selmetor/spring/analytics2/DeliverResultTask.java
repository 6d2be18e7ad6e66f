/*
 * Queues a property change for AppMeasurementService: each run either clears the entry under the
 * key or stores a new ConditionalProperty built from the captured name, value and timestamp.
 */
package io.selmetor.spring.analytics2;

/**
 * Passes a conditional property, or null when no value is given, to the measurement service.
 */
public final class DeliverResultTask implements Runnable {
    public final AppMeasurementService service;
    public final String key;
    public final String value;
    public final String name;
    public final long timestamp;

    /**
     * The string arguments arrive as value, key, name, which is not the order the fields are
     * declared in, so callers must pass them in that order.
     */
    public DeliverResultTask(AppMeasurementService appMeasurementService, String str, String str2, String str3, long j) {
        this.service = appMeasurementService;
        this.value = str;
        this.key = str2;
        this.name = str3;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        // A null value acts as a removal request: the key is updated with null and no
        // ConditionalProperty is created.
        if (this.value == null) {
            AppMeasurementService.getAppMeasurement(this.service).updateProperty(this.key, null);
            return;
        }

        ConditionalProperty property = new ConditionalProperty(this.name, this.value, this.timestamp);
        AppMeasurementService.getAppMeasurement(this.service).updateProperty(this.key, property);
    }
}
