/*
 * Defers handing one AppMetadata to the measurement object of an AppMeasurementService. run()
 * calls ensureInitialized before handleAppMetadata, so the metadata is passed only after
 * initialization has been requested on that same object.
 */
package io.selmetor.spring.analytics2;

public final class ConfigUpdateTask implements Runnable {
    public final AppMeasurementService controller;
    public final AppMetadata request;

    public ConfigUpdateTask(AppMeasurementService appMeasurementService, AppMetadata appMetadata) {
        this.controller = appMeasurementService;
        this.request = appMetadata;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMeasurementService.getAppMeasurement(this.controller).ensureInitialized();
        AppMeasurementService.getAppMeasurement(this.controller).handleAppMetadata(this.request);
    }
}
