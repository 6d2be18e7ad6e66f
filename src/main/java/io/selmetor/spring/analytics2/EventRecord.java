/*
 * Holds one stored event: its owner, origin, app id, name, its timestamp and the previous one, and
 * a bundle of parameters that belongs to the record.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

/**
 * An event as the measurement service stores it for an app.
 */
public final class EventRecord {
    public final AppMeasurementImpl owner;
    public final String origin;
    public final String appId;
    public final String name;
    public final long timestamp;
    public final long previousTimestamp;
    public final Bundle params;

    public EventRecord(AppMeasurementImpl owner, String origin, String appId, String name, long timestamp,
                       long previousTimestamp, Bundle params) {
        this.owner = owner;
        this.origin = origin;
        this.appId = appId;
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        // A null params becomes an empty bundle. Otherwise a new Bundle is built from it, so later
        // top-level puts or removes on the caller's bundle don't reach this record.
        this.params = params == null ? new Bundle() : new Bundle(params);
    }
}
