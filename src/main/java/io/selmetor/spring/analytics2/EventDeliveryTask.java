/*
 * Captures a bundle, two conditional properties and a timestamp so ConsentManager.deliverEvent can
 * run later on whatever executor takes this Runnable.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

public final class EventDeliveryTask implements Runnable {
    public final ConsentManager consentManager;
    public final Bundle bundle;
    public final ConditionalProperty firstProperty;
    public final long timestamp;
    public final ConditionalProperty secondProperty;

    public EventDeliveryTask(ConsentManager consentManager, Bundle bundle, ConditionalProperty conditionalProperty, ConditionalProperty conditionalProperty2, long j) {
        this.consentManager = consentManager;
        this.bundle = bundle;
        this.firstProperty = conditionalProperty;
        this.secondProperty = conditionalProperty2;
        this.timestamp = j;
    }

    /**
     * Arguments are forwarded exactly as captured, firstProperty before secondProperty, so their
     * order at construction decides their order in deliverEvent.
     */
    @Override
    public final void run() {
        ConsentManager.deliverEvent(this.consentManager, this.bundle, this.firstProperty, this.secondProperty, this.timestamp);
    }
}
