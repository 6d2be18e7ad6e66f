/*
 * Holds the tracker's runtime state behind synchronized accessors. Opt-out, start time, session
 * time and the instant app deeplink are written to storage by their setters and read back by
 * onLoad. Install, update, identity, device, app-identifier and attribution data have no fields
 * and are parsed from stored JSON under state.-prefixed keys on each read. The started flag,
 * referrer info, queued and buffered events, retry queue, device info, launch data and the
 * listener, advertising and event tracker references exist in memory only.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.capability.CapabilityChecker;
import io.selmetor.spring.deeplink.DeeplinkResultSource;
import io.selmetor.spring.device.DeviceInfo;
import io.selmetor.spring.device.DeviceInfoImpl;
import io.selmetor.spring.filter.FilterSpec;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.policy.PolicyRule;
import io.selmetor.spring.queue.Ticket;
import io.selmetor.spring.session.LaunchData;
import io.selmetor.spring.storage.Storage;
import io.selmetor.spring.retrieve.AttributionRecord;

/**
 * Tracker state of the profile. Opt-out, first run, start and session times and the instant app
 * deeplink are kept in storage; the rest lives for this process only.
 */
@AnyThread
public final class TrackerStateImpl extends PersistedStore implements TrackerState {
    public boolean started = false;
    public boolean optedOut = false;
    /**
     * Stays true only when onLoad finds no stored state.first_run entry.
     */
    public boolean firstRun = true;
    public long startTime = 0;
    public long sessionTime = 0;
    @Nullable
    public Ticket referrerInfo = null;
    @NonNull
    public JsonObjectOps queuedEvent = JsonObjectWrapper.empty();
    @NonNull
    public JsonObjectOps eventBuffer = JsonObjectWrapper.empty();
    @NonNull
    public final JsonObjectOps retryQueue = JsonObjectWrapper.empty();
    @NonNull
    public DeviceInfo deviceInfo = DeviceInfoImpl.create();
    @NonNull
    public LaunchData launchData = LaunchData.empty();
    @Nullable
    public PolicyRule listener = null;
    @Nullable
    public DeeplinkResultSource instantAppDeeplink = null;
    @Nullable
    public FilterSpec advertisingInfo = null;
    @Nullable
    public CapabilityChecker eventTracker = null;

    public TrackerStateImpl(@NonNull Storage storage) {
        super(storage);
    }

    @WorkerThread
    @Override
    public synchronized void onLoad() {
        optedOut = storage.getBoolean("state.opted_out", false);
        // The flag is read before false is written, so firstRun is true only on the first load
        // after storage is empty; a second onLoad in the same process gives false.
        firstRun = storage.getBoolean("state.first_run", true);
        storage.setBoolean("state.first_run", false);
        startTime = storage.getLong("state.start_time_millis", 0L);
        sessionTime = storage.getLong("state.session_time_millis", 0L);
        // The deeplink is kept as JSON text and wrapped again in a DeeplinkResultSource that
        // returns the parsed object; when none is stored the field keeps its current value.
        final String deeplink = storage.getString("state.instant_app_deeplink", null);
        if (deeplink != null) {
            final JsonObjectOps result = JsonObjectWrapper.parse(deeplink, true);
            instantAppDeeplink = new DeeplinkResultSource() {
                @NonNull
                @Override
                public JsonObjectOps getResult() {
                    return result;
                }
            };
        }
    }

    @Override
    public synchronized void setEnabled(boolean enabled) {
        // Resets memory only: stored opt-out, times and deeplink return on the next onLoad, while
        // started, referrer info, device info, launch data and the listeners stay as they are.
        if (enabled) {
            optedOut = false;
            firstRun = true;
            startTime = 0;
            sessionTime = 0;
            instantAppDeeplink = null;
            queuedEvent = JsonObjectWrapper.empty();
            eventBuffer = JsonObjectWrapper.empty();
            retryQueue.clear();
        }
    }

    @Override
    public synchronized void setStarted(boolean started) {
        this.started = started;
    }

    @Nullable
    @Override
    public synchronized Ticket getReferrerInfo() {
        return referrerInfo;
    }

    @NonNull
    @Override
    public synchronized JsonObjectOps getQueuedEvent() {
        return queuedEvent;
    }

    @NonNull
    @Override
    public synchronized DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public synchronized void setOptedOut(boolean b) {
        optedOut = b;
        storage.setBoolean("state.opted_out", b);
    }

    @Nullable
    @Override
    public synchronized PolicyRule getListener() {
        return listener;
    }

    @Override
    public synchronized long getStartTime() {
        return startTime;
    }

    @Override
    public synchronized boolean isFirstRun() {
        return firstRun;
    }

    @Override
    public synchronized void setSessionInfo(@NonNull LaunchData sessionLaunchData) {
        launchData = sessionLaunchData;
    }

    @Override
    public synchronized boolean isStarted() {
        return started;
    }

    @NonNull
    @Override
    public synchronized JsonObjectOps getEventBuffer() {
        return eventBuffer;
    }

    @Override
    public synchronized void setDeviceInfo(@NonNull DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public synchronized void setListener(@Nullable PolicyRule listener) {
        this.listener = listener;
    }

    @Override
    public synchronized long getSessionTime() {
        return sessionTime;
    }

    @Override
    public synchronized void setStorage(@Nullable DeeplinkResultSource storage) {
        // Sets the instant app deeplink and stores its result as JSON text, or null for a null
        // source, in the form onLoad parses back.
        instantAppDeeplink = storage;
        this.storage.setString("state.instant_app_deeplink", storage == null ? null : storage.getResult().toString());
    }

    @Nullable
    @Override
    public synchronized FilterSpec getAdvertisingInfo() {
        return advertisingInfo;
    }

    @Nullable
    @Override
    public synchronized CapabilityChecker getEventTracker() {
        return eventTracker;
    }

    @Override
    public synchronized void setPendingEvent(@NonNull JsonObjectOps event) {
        // Swaps in the given object as the buffer, while addPendingEvent merges into whichever
        // object is current.
        eventBuffer = event;
    }

    @Override
    public synchronized void setStartTime(long time) {
        startTime = time;
        storage.setLong("state.start_time_millis", time);
    }

    @Override
    public synchronized void setEventTracker(@Nullable CapabilityChecker eventTracker) {
        this.eventTracker = eventTracker;
    }

    @Nullable
    @Override
    public synchronized DeeplinkResultSource getStorage() {
        return instantAppDeeplink;
    }

    @Override
    public synchronized void addQueuedEvent(@NonNull JsonObjectOps queuedEvent) {
        this.queuedEvent.putAll(queuedEvent);
    }

    @Override
    public synchronized void addPendingEvent(@NonNull JsonObjectOps event) {
        eventBuffer.putAll(event);
    }

    @Override
    public synchronized void setReferrerInfo(@Nullable Ticket referrerInfo) {
        this.referrerInfo = referrerInfo;
    }

    @Override
    public synchronized void setSessionDuration(long time) {
        sessionTime = time;
        storage.setLong("state.session_time_millis", time);
    }

    @NonNull
    @Override
    public synchronized LaunchData getLaunchData() {
        return launchData;
    }

    @Override
    public synchronized boolean isActive() {
        // For example, started true with optedOut true gives false.
        return started && !optedOut;
    }

    @Override
    public synchronized boolean isOptedOut() {
        return optedOut;
    }

    @Override
    public synchronized void setAdvertisingInfo(@Nullable FilterSpec advertisingInfo) {
        this.advertisingInfo = advertisingInfo;
    }

    @NonNull
    @Override
    public synchronized JsonObjectOps getRetryQueue() {
        return retryQueue;
    }

    /** Reads the JSON object stored under state.name; empty when none is stored. */
    @NonNull
    public synchronized JsonObjectOps getJson(@NonNull String name) {
        // The key gets the state. prefix, so getJson("install_info") reads state.install_info, the
        // same key setJson writes.
        return JsonObjectWrapper.parse(storage.getString("state." + name, "{}"), true);
    }

    public synchronized void setJson(@NonNull String name, @NonNull JsonObjectOps value) {
        // Overwrites the whole stored object; nothing is merged with what was stored before.
        storage.setString("state." + name, value.toJsonString());
    }

    @NonNull
    @Override
    public JsonObjectOps getInstallInfo() {
        // Not synchronized itself; getJson takes the lock, and each call parses storage afresh.
        return getJson("install_info");
    }

    @Override
    public void setInstallInfo(@NonNull JsonObjectOps installInfo) {
        setJson("install_info", installInfo);
    }

    @Override
    public boolean isInstallSent() {
        // Install counts as sent once any key is stored under install_info; the empty default
        // means not sent.
        return getInstallInfo().length() > 0;
    }

    @NonNull
    @Override
    public JsonObjectOps getUpdateInfo() {
        return getJson("update_info");
    }

    @Override
    public void setUpdateInfo(@NonNull JsonObjectOps updateInfo) {
        setJson("update_info", updateInfo);
    }

    @NonNull
    @Override
    public JsonObjectOps getIdentityLinks() {
        return getJson("identity_links");
    }

    @Override
    public void setIdentityLinks(@NonNull JsonObjectOps identityLinks) {
        setJson("identity_links", identityLinks);
    }

    @NonNull
    @Override
    public JsonObjectOps getDeviceAttributes() {
        // Device attributes, flags and extras have getters only; this class writes none of their
        // keys.
        return getJson("device_attributes");
    }

    @NonNull
    @Override
    public JsonObjectOps getDeviceFlags() {
        return getJson("device_flags");
    }

    @NonNull
    @Override
    public JsonObjectOps getDeviceExtras() {
        return getJson("device_extras");
    }

    @NonNull
    @Override
    public JsonObjectOps getCustomDeviceIdentifiers() {
        return getJson("custom_device_ids");
    }

    @Override
    public void setCustomDeviceIdentifiers(@NonNull JsonObjectOps identifiers) {
        setJson("custom_device_ids", identifiers);
    }

    @NonNull
    @Override
    public JsonObjectOps getAppIdentifiers() {
        return getJson("app_ids");
    }

    @Override
    public void setAppIdentifiers(@NonNull JsonObjectOps identifiers) {
        setJson("app_ids", identifiers);
    }

    @Override
    public synchronized void setAttributionTimestamp(long millis) {
        // Kept in storage only, with no field or getter in this class.
        storage.setLong("state.attribution_time_millis", millis);
    }

    @NonNull
    @Override
    public AttributionRecord getAttributionRecord() {
        // Built from the stored attribution JSON on each call, so with nothing stored it is
        // whatever AttributionRecord.fromJson makes of an empty object.
        return AttributionRecord.fromJson(getJson("attribution"));
    }

    @Override
    public void setAttributionRecord(@NonNull AttributionRecord record) {
        setJson("attribution", record.toJson());
    }
}
