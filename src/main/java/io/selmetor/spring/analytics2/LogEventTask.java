package io.selmetor.spring.analytics2;

/**
 * Logs an event. Made by the service client, it sends the event to the connected service (only
 * the local copy when the event was stored locally, since the stored entries go along with it);
 * made by the measurement service, it logs the event for the calling package.
 */
public final class LogEventTask implements Runnable {
    public final ServiceClient client;
    public final AppMetadata metadata;
    public final boolean stored;
    public final EventInfo event;
    public final String origin;
    public final AppMeasurementService service;

    public LogEventTask(ServiceClient client, boolean withHealthInfo, AppMetadata metadata, boolean stored, EventInfo event, String origin) {
        this.client = client;
        this.metadata = metadata;
        this.stored = stored;
        this.event = event;
        this.origin = origin;
        this.service = null;
    }

    public LogEventTask(AppMeasurementService service, EventInfo event, String origin) {
        this.client = null;
        this.metadata = null;
        this.stored = false;
        this.event = event;
        this.origin = origin;
        this.service = service;
    }

    @Override
    public final void run() {
        if (this.service != null) {
            AppMeasurementImpl measurement = AppMeasurementService.getAppMeasurement(this.service);
            measurement.checkInitialized();
            measurement.processEvent(this.event, this.origin);
            return;
        }
        IMeasurementService bound = ServiceClient.getService(this.client);
        if (bound == null) {
            this.client.analytics.getLogger().getErrorLogger().log("Discarding data. Failed to send event to service");
            return;
        }
        this.client.sendStoredData(bound, this.stored ? null : this.event, this.metadata);
        ServiceClient.rescheduleUpload(this.client);
    }
}
