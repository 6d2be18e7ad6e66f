/*
 * Sets up a client on the measurement core. It initialises the core, confirms the scheduler
 * thread, resets app data and then stores the supplied app metadata.
 */
package io.selmetor.spring.analytics2;

import io.selmetor.spring.connection.Preconditions;

public final class ClientSetupRunnable implements Runnable {
    public final AppMeasurementService owner;
    public final AppMetadata appInfo;

    public ClientSetupRunnable(AppMeasurementService service, AppMetadata appMetadata) {
        this.owner = service;
        this.appInfo = appMetadata;
    }

    @Override
    public final void run() {
        AppMeasurementService.getAppMeasurement(this.owner).ensureInitialized();
        AppMeasurementImpl analyticsCore = AppMeasurementService.getAppMeasurement(this.owner);
        AppMetadata appMetadata = this.appInfo;
        // The scheduler check comes before any state changes. The package name is checked to be
        // non-empty before the metadata is stored.
        analyticsCore.getScheduler().checkThread();
        analyticsCore.resetAppData();
        Preconditions.checkNonEmptyString(appMetadata.packageName);
        analyticsCore.setAppMetadata(appMetadata);
    }
}
