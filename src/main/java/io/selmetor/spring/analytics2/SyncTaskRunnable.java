/*
 * Initialises the measurement core and passes the app metadata to updateAppMetadata. Unlike the
 * setup and consent runnables, it makes no thread check and no app data reset.
 */
package io.selmetor.spring.analytics2;

public final class SyncTaskRunnable implements Runnable {
    public final AppMeasurementService owner;
    public final AppMetadata appInfo;

    public SyncTaskRunnable(AppMeasurementService service, AppMetadata appMetadata) {
        this.owner = service;
        this.appInfo = appMetadata;
    }

    @Override
    public final void run() {
        AppMeasurementService.getAppMeasurement(this.owner).ensureInitialized();
        AppMeasurementService.getAppMeasurement(this.owner).updateAppMetadata(this.appInfo);
    }
}
