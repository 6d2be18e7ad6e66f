/*
 * Runs on the worker thread once the manager is initialized, and builds a conditional property
 * with an empty value and an empty origin, which it hands to the core's user property store.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

/**
 * Clears a conditional user property: the service gets the property with no value, and its
 * expired event when one was given.
 */
public final class ConditionalEventTask implements Runnable {
    public final MeasurementEventManager manager;
    public final Bundle conditionalEvent;

    public ConditionalEventTask(MeasurementEventManager manager, Bundle conditionalEvent) {
        this.manager = manager;
        this.conditionalEvent = conditionalEvent;
    }

    @Override
    public final void run() {
        this.manager.checkWorkerThread();
        this.manager.checkInitialized();
        AnalyticsCore core = this.manager.analyticsCore;
        String name = this.conditionalEvent.getString("name");
        if (!core.isCollectionEnabled()) {
            core.getLogger().getVerboseLogger().log("Conditional property not cleared since app measurement is disabled");
            return;
        }
        long created = this.conditionalEvent.getLong("creation_timestamp");
        // The value is null, the timestamp 0 and the origin empty; only the name is taken from the
        // bundle.
        UserAttributeParcel attribute = new UserAttributeParcel(name, 0L, null, "");
        // Unlike the set path, the expired event here takes the property's creation timestamp and
        // an empty origin; it is null when the bundle has no expired_event_name.
        EventInfo expired = ConditionalPropertyTask.eventOf(this.conditionalEvent, "expired_event_name", "expired_event_params", "", created);
        ConditionalPropertyParcel conditional = new ConditionalPropertyParcel(
                this.conditionalEvent.getString("app_id"), "", attribute, created, false, null, null, 0L, null, 0L, expired);
        core.getUserProperties().setConditionalUserProperty(conditional);
    }
}
