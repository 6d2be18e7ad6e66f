package io.selmetor.spring.analytics2;

/**
 * An app dropped its pending uploads: its metadata is updated and the events stored for it are
 * dropped.
 */
public final class DisconnectServiceTask implements Runnable {
    public final AppMeasurementService service;
    public final AppMetadata metadata;

    public DisconnectServiceTask(AppMeasurementService service, AppMetadata metadata) {
        this.service = service;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        AppMeasurementImpl measurement = AppMeasurementService.getAppMeasurement(this.service);
        measurement.ensureInitialized();
        measurement.updateAppMetadata(this.metadata);
        measurement.getDatabase().getSqliteDatabase().delete("raw_events", "app_id = ?", new String[]{this.metadata.packageName});
    }
}
