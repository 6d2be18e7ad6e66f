package io.selmetor.spring.analytics2;

/**
 * Logs an app's event in the measurement service, after the campaign filter and the app's edit
 * script.
 */
public final class LogEventForAppTask implements Runnable {
    public final AppMeasurementService service;
    public final EventInfo event;
    public final AppMetadata metadata;

    public LogEventForAppTask(AppMeasurementService service, EventInfo event, AppMetadata metadata) {
        this.service = service;
        this.event = event;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        AppMeasurementService.getAppMeasurement(this.service).ensureInitialized();
        this.service.applyEesAndLogEvent(this.service.filterEvent(this.event, this.metadata), this.metadata);
    }
}
