package io.selmetor.spring.analytics2;

import java.util.concurrent.Callable;

/**
 * Stores an event for the package right away and returns its stored bytes; null when the package
 * sent no metadata yet.
 */
public final class LogAndBundleTask implements Callable<byte[]> {
    public final AppMeasurementService service;
    public final EventInfo event;
    public final String packageName;

    public LogAndBundleTask(AppMeasurementService service, EventInfo event, String packageName) {
        this.service = service;
        this.event = event;
        this.packageName = packageName;
    }

    @Override
    public final byte[] call() {
        AppMeasurementImpl measurement = AppMeasurementService.getAppMeasurement(this.service);
        measurement.ensureInitialized();
        AppMetadata metadata = measurement.getAppMetadata(this.packageName);
        if (metadata == null) {
            measurement.getLogger().getVerboseLogger().log("Log and bundle not available. package_name", this.packageName);
            return null;
        }
        return measurement.storeEvent(this.packageName, this.event);
    }
}
