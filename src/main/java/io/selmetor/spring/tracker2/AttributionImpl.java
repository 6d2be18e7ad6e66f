/*
 * Holds attribution and push state in memory, filled from Storage by onLoad and written back by
 * each setter under its own key. Every method is synchronized on the instance, so a reader never
 * sees a setter half done. Attribution progress is tracked by two separate flags, requested and
 * attributed, which isAttributionPending combines. Each pending attribution that is set is also
 * appended to a state array, and both are saved as JSON text. Device identifiers are likewise
 * saved as JSON text.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.json2.JsonArrayWrapper;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.storage.Storage;

/**
 * Attribution and push token state kept in storage. Attribution is pending once requested until
 * it is attributed; each attribution received is appended to the attribution state.
 */
@AnyThread
public final class AttributionImpl extends PersistedStore implements Attribution {
    @Nullable
    public String attributionToken = null;
    @NonNull
    public JsonObjectOps pendingAttribution = JsonObjectWrapper.empty();
    @NonNull
    public JsonArrayOps attributionState = JsonArrayWrapper.empty();
    public boolean attributed = false;
    public boolean attributionRequested = false;
    public long attributionTime = 0;
    @Nullable
    public String pushToken = null;
    public boolean pushEnabled = true;
    public long pushTokenSentTime = 0;
    @NonNull
    public JsonObjectOps deviceIdentifiers = JsonObjectWrapper.empty();
    @NonNull
    public JsonArrayOps recentPushIds = JsonArrayWrapper.empty();

    public AttributionImpl(@NonNull Storage storage) {
        super(storage);
    }

    @WorkerThread
    @Override
    public synchronized void onLoad() {
        attributionToken = storage.getString("attribution.token", null);
        // Missing keys default to empty object or array text, so a fresh install parses to
        // empties.
        pendingAttribution = JsonObjectWrapper.parse(storage.getString("attribution.pending", "{}"), true);
        final JsonArrayOps state = JsonArrayWrapper.parse(storage.getString("attribution.state", "[]"), true);
        // A null parse result falls back to an empty array, so later appends always have an array
        // to add to.
        attributionState = state != null ? state : JsonArrayWrapper.empty();
        attributed = storage.getBoolean("attribution.attributed", false);
        attributionRequested = storage.getBoolean("attribution.requested", false);
        attributionTime = storage.getLong("attribution.time_millis", 0L);
        pushToken = storage.getString("push.token", null);
        pushEnabled = storage.getBoolean("push.enabled", true);
        pushTokenSentTime = storage.getLong("push.sent_time_millis", 0L);
        deviceIdentifiers = JsonObjectWrapper.parse(storage.getString("attribution.device_ids", "{}"), true);
    }

    @Override
    public synchronized void setEnabled(boolean enabled) {
        // Resets every field to its constructor default, recentPushIds included, in memory only;
        // storage keeps the old values until a setter overwrites them or the next onLoad reads
        // them back. false changes nothing.
        if (enabled) {
            attributionToken = null;
            pendingAttribution = JsonObjectWrapper.empty();
            attributionState = JsonArrayWrapper.empty();
            attributed = false;
            attributionRequested = false;
            attributionTime = 0;
            pushToken = null;
            pushEnabled = true;
            pushTokenSentTime = 0;
            deviceIdentifiers = JsonObjectWrapper.empty();
            recentPushIds = JsonArrayWrapper.empty();
        }
    }

    @Nullable
    @Override
    public synchronized String getAttributionToken() {
        return attributionToken;
    }

    @Override
    public synchronized void setAttributionToken(@Nullable String attributionToken) {
        this.attributionToken = attributionToken;
        storage.setString("attribution.token", attributionToken);
    }

    @NonNull
    @Override
    public synchronized JsonObjectOps getPendingAttribution() {
        return pendingAttribution;
    }

    @Override
    public synchronized boolean isAttributed() {
        return attributed;
    }

    @Override
    public synchronized boolean isAttributionPending() {
        // Pending only between a request and its attribution; once attributed is set, setting
        // requested again does not make it pending.
        return attributionRequested && !attributed;
    }

    @Override
    public synchronized boolean hasAttribution() {
        // True once the pending object has at least one entry, so the empty default counts as no
        // attribution.
        return pendingAttribution.length() > 0;
    }

    @Override
    public synchronized void setAttributionTime(long millis) {
        attributionTime = millis;
        storage.setLong("attribution.time_millis", millis);
    }

    @Override
    public synchronized JsonArrayOps getAttributionState() {
        return attributionState;
    }

    @Override
    public synchronized void setAttributed(boolean attributed) {
        this.attributed = attributed;
        storage.setBoolean("attribution.attributed", attributed);
    }

    @Override
    public synchronized void setAttributionRequested(boolean b) {
        attributionRequested = b;
        storage.setBoolean("attribution.requested", b);
    }

    @Override
    public synchronized void setPendingAttribution(@NonNull JsonObjectOps pendingAttribution) {
        this.pendingAttribution = pendingAttribution;
        // The new pending object is appended to the state array on every call, then both the
        // pending object and the whole array are rewritten to storage.
        attributionState.add(pendingAttribution, true);
        storage.setString("attribution.pending", pendingAttribution.toString());
        storage.setString("attribution.state", attributionState.toJsonString());
    }

    @Nullable
    @Override
    public synchronized String getPushToken() {
        return pushToken;
    }

    @Override
    public synchronized void setPushToken(@Nullable String pushToken) {
        this.pushToken = pushToken;
        storage.setString("push.token", pushToken);
    }

    @Override
    public synchronized boolean isPushEnabled() {
        return pushEnabled;
    }

    @Override
    public synchronized void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
        storage.setBoolean("push.enabled", pushEnabled);
    }

    @Override
    public synchronized boolean isPushTokenSent() {
        // Any positive send time counts as sent; the default 0 or a negative value means unsent,
        // so setting 0 marks the token unsent again.
        return pushTokenSentTime > 0;
    }

    @Override
    public synchronized void setPushTokenSentTimeMillis(long millis) {
        pushTokenSentTime = millis;
        storage.setLong("push.sent_time_millis", millis);
    }

    @NonNull
    @Override
    public synchronized JsonObjectOps getDeviceIdentifiers() {
        return deviceIdentifiers;
    }

    @Override
    public synchronized void setDeviceIdentifiers(@NonNull JsonObjectOps deviceIdentifiers) {
        this.deviceIdentifiers = deviceIdentifiers;
        // Saved as JSON text, which onLoad parses back under the same key.
        storage.setString("attribution.device_ids", deviceIdentifiers.toJsonString());
    }

    /** The live list, changed in place by callers and kept for the life of the process. */
    @NonNull
    @Override
    public synchronized JsonArrayOps getRecentPushIds() {
        return recentPushIds;
    }
}
