/*
 * Runnable that applies a consent change on the thread that runs it. It first stores `consent`
 * through `setConsentInternal`, passing its sequence number and the refresh choice. Then, only
 * when `NOTIFY_CONSENT_CHANGE` reads true, it reports the change from `previousConsent` to
 * `consent`.
 */
package io.selmetor.spring.analytics2;

/**
 * Stores consent settings that change no storage grant, and tells the core about them when the
 * notify flag is on.
 */
public final class ConsentChangeTask implements Runnable {
    public final MeasurementEventManager measurement;
    public final ConsentSettings consent;
    public final long sequence;
    public final boolean refreshAppInstanceId;
    public final ConsentSettings previousConsent;

    public ConsentChangeTask(MeasurementEventManager measurement, ConsentSettings consent, long sequence, boolean refreshAppInstanceId, ConsentSettings previousConsent) {
        this.measurement = measurement;
        this.consent = consent;
        this.sequence = sequence;
        this.refreshAppInstanceId = refreshAppInstanceId;
        this.previousConsent = previousConsent;
    }

    @Override
    public final void run() {
        // Storing comes first, so the notification below always follows the update. The fourth
        // argument is fixed to false for this task.
        MeasurementEventManager.setConsentInternal(this.measurement, this.consent, this.sequence, false, this.refreshAppInstanceId);
        // The flag is read with a null app id, so no per-app value is asked for.
        if (this.measurement.analytics.getSettingsHelper().getBooleanFlag(null, Constants.NOTIFY_CONSENT_CHANGE)) {
            MeasurementEventManager.onConsentChanged(this.measurement, this.consent, this.previousConsent);
        }
    }
}
