/*
 * Runnable that applies consent defaults from a Bundle at the captured timestamp, but only when
 * the app identity has no GMP app id. Otherwise it logs that developer consent alone is used and
 * leaves consent untouched.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;
import android.text.TextUtils;

public final class ConsentDefaultsTask implements Runnable {
    public final MeasurementEventManager helper;
    public final Bundle params;
    public final long timestamp;

    @Override
    public final void run() {
        MeasurementEventManager measurementEventManager = this.helper;
        Bundle bundle = this.params;
        long timestamp = this.timestamp;
        if (TextUtils.isEmpty(measurementEventManager.core.getAppIdentity().getGmpAppId())) {
            // Source 0 is passed here, which ConsentSettings.hasPrecedence ranks as strong as or
            // stronger than any non-negative source.
            measurementEventManager.setConsentFromBundle(bundle, 0, timestamp);
        } else {
            measurementEventManager.core.getLogger().getWarnLoggerDebug().log("Using developer consent only; google app id found");
        }
    }

    public ConsentDefaultsTask(MeasurementEventManager measurementEventManager, Bundle bundle, long timestamp) {
        this.helper = measurementEventManager;
        this.params = bundle;
        this.timestamp = timestamp;
    }
}
