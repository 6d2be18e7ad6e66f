/*
 * Applies a consent change as one Runnable. It updates measurement from the new consent, resets
 * analytics data at timestamp, and records the consent with previousTimestamp and the persist
 * choice. When the NOTIFY_CONSENT_CHANGE flag is on, it also reports the change from
 * previousConsent to consent. All inputs are fixed at construction, so the task can be queued and
 * run later with the same values.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzqu;

public final class SetConsentTask implements Runnable {

    public final long timestamp;
    public final ConsentSettings consent;
    public final MeasurementEventManager measurement;
    public final long previousTimestamp;
    public final boolean persist;
    public final ConsentSettings previousConsent;

    public SetConsentTask(MeasurementEventManager measurement, ConsentSettings consent, long timestamp, long previousTimestamp, boolean persist, ConsentSettings previousConsent) {
        this.measurement = measurement;
        this.consent = consent;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.persist = persist;
        this.previousConsent = previousConsent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.measurement.updateMeasurementFromConsent(this.consent);
        this.measurement.resetAnalyticsData(this.timestamp, false);
        MeasurementEventManager.setConsentInternal(this.measurement, this.consent, this.previousTimestamp, true, this.persist);
        zzqu.zzc();
        if (this.measurement.analytics.getSettingsHelper().getBooleanFlag(null, Constants.NOTIFY_CONSENT_CHANGE)) {
            MeasurementEventManager.onConsentChanged(this.measurement, this.consent, this.previousConsent);
        }
    }
}
