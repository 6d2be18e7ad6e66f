/*
 * Forwards error callbacks to MeasurementEventManager as "_err" events with origin "auto". It uses
 * logUnsupported when an event string is present and logEvent otherwise.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;
import android.text.TextUtils;

public final class AnalyticsErrorListener implements EventListener {
    public final MeasurementEventManager analytics;

    public AnalyticsErrorListener(MeasurementEventManager analytics){
        this.analytics = analytics;
    }

    @Override
    public final void onEvent(String event, String param, Bundle bundle) {

        // TextUtils.isEmpty is true for both null and "", so either value takes the logEvent path.
        if (!TextUtils.isEmpty(event)) {
            analytics.logUnsupported("auto", "_err", bundle, event);
            return;
        }

        analytics.logEvent("auto", "_err", bundle);
    }
}
