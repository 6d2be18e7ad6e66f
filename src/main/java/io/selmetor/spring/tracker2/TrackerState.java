/*
 * Declares the tracker's loadable run state. It holds started, active, opted-out and first-run
 * flags, start and session times, launch data and device info. It also holds JSON objects for
 * queued, pending, buffered and retried events, for install, update and identity-link data, for
 * device and app identifiers, and the attribution record. Nullable references include a referrer
 * Ticket, a PolicyRule listener, a CapabilityChecker event tracker, a FilterSpec advertising info
 * and a DeeplinkResultSource. TrackerComponentsImpl loads it in initialize and passes it to
 * ReferralProcessor for referred installs.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.deeplink.DeeplinkResultSource;
import io.selmetor.spring.device.DeviceInfo;
import io.selmetor.spring.capability.CapabilityChecker;
import io.selmetor.spring.filter.FilterSpec;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.policy.PolicyRule;
import io.selmetor.spring.queue.Ticket;
import io.selmetor.spring.session.LaunchData;
import io.selmetor.spring.retrieve.AttributionRecord;

@AnyThread
public interface TrackerState
        extends Loadable
{
    void setStarted( boolean started );

    @Nullable
    Ticket getReferrerInfo();

    @NonNull
    JsonObjectOps getQueuedEvent();

    @NonNull
    DeviceInfo getDeviceInfo();

    void setOptedOut( boolean b );

    /**
     * Typed as a PolicyRule and may be null. setListener accepts null as well.
     */
    @Nullable
    PolicyRule getListener();

    long getStartTime();

    boolean isFirstRun();

    void setSessionInfo( @NonNull LaunchData sessionLaunchData );

    boolean isStarted();

    @NonNull
    JsonObjectOps getEventBuffer();

    void setDeviceInfo( @NonNull DeviceInfo deviceInfo );

    void setListener( @Nullable PolicyRule listener );

    long getSessionTime();

    /**
     * Despite its name, this takes a DeeplinkResultSource, not the Storage the stores are built
     * on. getStorage returns the same type.
     */
    void setStorage( @Nullable DeeplinkResultSource storage );

    @Nullable
    FilterSpec getAdvertisingInfo();

    /**
     * Returns a CapabilityChecker, the same type setEventTracker takes, and may be null.
     */
    @Nullable
    CapabilityChecker getEventTracker();

    void setPendingEvent( @NonNull JsonObjectOps event );

    void setStartTime( long time );

    void setEventTracker( @Nullable CapabilityChecker eventTracker );

    @Nullable
    DeeplinkResultSource getStorage();

    void addQueuedEvent( @NonNull JsonObjectOps queuedEvent );

    void addPendingEvent( @NonNull JsonObjectOps event );

    void setReferrerInfo( @Nullable Ticket referrerInfo );

    void setSessionDuration( long time );

    @NonNull
    LaunchData getLaunchData();

    boolean isActive();

    boolean isOptedOut();

    void setAdvertisingInfo( @Nullable FilterSpec advertisingInfo );

    @NonNull
    JsonObjectOps getRetryQueue();

    /** Install data last sent; empty until the install is sent. */
    @NonNull
    JsonObjectOps getInstallInfo();

    void setInstallInfo( @NonNull JsonObjectOps installInfo );

    boolean isInstallSent();

    @NonNull
    JsonObjectOps getUpdateInfo();

    void setUpdateInfo( @NonNull JsonObjectOps updateInfo );

    @NonNull
    JsonObjectOps getIdentityLinks();

    void setIdentityLinks( @NonNull JsonObjectOps identityLinks );

    @NonNull
    JsonObjectOps getDeviceAttributes();

    @NonNull
    JsonObjectOps getDeviceFlags();

    @NonNull
    JsonObjectOps getDeviceExtras();

    @NonNull
    JsonObjectOps getCustomDeviceIdentifiers();

    void setCustomDeviceIdentifiers( @NonNull JsonObjectOps identifiers );

    @NonNull
    JsonObjectOps getAppIdentifiers();

    void setAppIdentifiers( @NonNull JsonObjectOps identifiers );

    void setAttributionTimestamp( long millis );

    /**
     * Never null, and setAttributionRecord also requires a non-null record, so the record cannot
     * be cleared to null through this interface.
     */
    @NonNull
    AttributionRecord getAttributionRecord();

    void setAttributionRecord( @NonNull AttributionRecord record );
}
