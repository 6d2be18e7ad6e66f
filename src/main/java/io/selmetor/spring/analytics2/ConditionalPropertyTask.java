/*
 * Each constructor fills one set of fields and leaves the other null, and run picks its path by
 * whether client is null. On the manager path it checks the thread and initialization, reads the
 * property bundle by fixed keys and passes the built parcel to the core's user property store. On
 * the client path it needs a connected service, and after sending it reschedules the upload.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

/**
 * Sets a conditional user property. Made by the event manager with the property as a bundle, it
 * turns the bundle into a parcel and hands it to the service client; made by the service client,
 * it sends the parcel to the connected service (only the local copy when the property was
 * stored locally, since the stored entries go along with it).
 */
public final class ConditionalPropertyTask implements Runnable {
    public final MeasurementEventManager manager;
    public final Bundle property;
    public final ServiceClient client;
    public final AppMetadata metadata;
    /**
     * True when the property was already stored locally; run then sends null in place of parcel.
     */
    public final boolean stored;
    public final ConditionalPropertyParcel parcel;
    public final ConditionalPropertyParcel original;

    public ConditionalPropertyTask(MeasurementEventManager manager, Bundle property) {
        this.manager = manager;
        this.property = property;
        this.client = null;
        this.metadata = null;
        this.stored = false;
        this.parcel = null;
        this.original = null;
    }

    /**
     * Sets manager and property to null, which sends run down the client path.
     */
    public ConditionalPropertyTask(ServiceClient client, boolean withHealthInfo, AppMetadata metadata, boolean stored,
                                   ConditionalPropertyParcel parcel, ConditionalPropertyParcel original) {
        this.manager = null;
        this.property = null;
        this.client = client;
        this.metadata = metadata;
        this.stored = stored;
        this.parcel = parcel;
        this.original = original;
    }

    /**
     * Returns null when the bundle has no event name under nameKey; a missing params bundle
     * becomes an empty one, so a bundle with only timed_out_event_name set gives an event with no
     * params.
     */
    public static EventInfo eventOf(Bundle property, String nameKey, String paramsKey, String origin, long timestamp) {
        String name = property.getString(nameKey);
        if (name == null) {
            return null;
        }
        Bundle params = property.getBundle(paramsKey);
        return new EventInfo(name, new EventParams(params == null ? new Bundle() : params), origin, timestamp);
    }

    @Override
    public final void run() {
        if (this.client != null) {
            IMeasurementService service = ServiceClient.getService(this.client);
            // With no connected service the data is dropped after logging, and no upload is
            // rescheduled.
            if (service == null) {
                this.client.analytics.getLogger().getErrorLogger().log("Discarding data. Failed to set conditional user property");
                return;
            }
            this.client.sendStoredData(service, this.stored ? null : this.parcel, this.metadata);
            ServiceClient.rescheduleUpload(this.client);
            return;
        }
        this.manager.checkWorkerThread();
        this.manager.checkInitialized();
        AnalyticsCore core = this.manager.analyticsCore;
        String name = this.property.getString("name");
        String origin = this.property.getString("origin");
        // These values are read before the collection check; when measurement is disabled they are
        // not used and nothing is set.
        Object value = this.property.get("value");
        if (!core.isCollectionEnabled()) {
            core.getLogger().getVerboseLogger().log("Conditional property not set since app measurement is disabled");
            return;
        }
        long created = this.property.getLong("creation_timestamp");
        // The attribute takes triggered_timestamp, while creation_timestamp goes to the
        // conditional parcel; Bundle.getLong gives 0 for any missing key.
        UserAttributeParcel attribute = new UserAttributeParcel(name, this.property.getLong("triggered_timestamp"), value, origin);
        // All three events take the property's origin and timestamp 0, unlike the clearing task,
        // which stamps its expired event with the creation time.
        EventInfo triggered = eventOf(this.property, "triggered_event_name", "triggered_event_params", origin, 0L);
        EventInfo timedOut = eventOf(this.property, "timed_out_event_name", "timed_out_event_params", origin, 0L);
        EventInfo expired = eventOf(this.property, "expired_event_name", "expired_event_params", origin, 0L);
        ConditionalPropertyParcel conditional = new ConditionalPropertyParcel(
                this.property.getString("app_id"), origin, attribute, created, false,
                this.property.getString("trigger_event_name"), timedOut, this.property.getLong("trigger_timeout"),
                triggered, this.property.getLong("time_to_live"), expired);
        core.getUserProperties().setConditionalUserProperty(conditional);
    }
}
