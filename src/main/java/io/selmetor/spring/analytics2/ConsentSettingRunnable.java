/*
 * Applies a consent string from app metadata to its package: it parses the string, stores it, and
 * refreshes the app metadata only when the new setting differs from the stored one. It runs on the
 * scheduler thread after initialisation and an app data reset.
 */
package io.selmetor.spring.analytics2;

import io.selmetor.spring.connection.Preconditions;

public final class ConsentSettingRunnable implements Runnable {
    public final AppMeasurementService owner;
    public final AppMetadata appInfo;

    public ConsentSettingRunnable(AppMeasurementService appMeasurementService, AppMetadata appMetadata) {
        this.owner = appMeasurementService;
        this.appInfo = appMetadata;
    }

    @Override
    public final void run() {
        AppMeasurementService.getAppMeasurement(this.owner).ensureInitialized();
        AppMeasurementImpl appMeasurement = AppMeasurementService.getAppMeasurement(this.owner);
        AppMetadata appMetadata = this.appInfo;
        appMeasurement.getScheduler().checkThread();
        appMeasurement.resetAppData();
        Preconditions.checkNonEmptyString(appMetadata.packageName);
        ConsentSettings consentStateOf = ConsentSettings.fromString(appMetadata.consentValue, 100);
        // The stored consent must be read before persistConsent overwrites it. Otherwise the
        // comparison below would compare the new setting with itself.
        ConsentSettings consent = appMeasurement.getConsent(appMetadata.packageName);
        appMeasurement.getLogger().getVerboseLogger().log("Setting consent, package, consent", appMetadata.packageName, consentStateOf);
        appMeasurement.persistConsent(appMetadata.packageName, consentStateOf);
        if (consentStateOf.changesFrom(consent)) {
            appMeasurement.updateAppMetadata(appMetadata);
        }
    }
}
