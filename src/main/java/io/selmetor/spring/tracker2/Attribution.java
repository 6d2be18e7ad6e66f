/*
 * Declares the stored attribution record: the attribution token and its pending, requested and
 * attributed flags and time, the push token and push switches, device identifiers and recent push
 * ids. It extends Loadable. TrackerComponentsImpl builds its implementation over the shared
 * Storage, loads it during initialize and forwards setEnabled to it.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.json2.JsonObjectOps;

@AnyThread
public interface Attribution
        extends Loadable
{
    @Nullable
    String getAttributionToken();

    void setAttributionToken( @Nullable final String attributionToken );

    /**
     * Never null, unlike the token getters, so callers can read it without a null check.
     */
    @NonNull
    JsonObjectOps getPendingAttribution();

    boolean isAttributed();

    boolean isAttributionPending();

    boolean hasAttribution();

    void setAttributionTime( final long millis );

    JsonArrayOps getAttributionState();

    void setAttributed( final boolean attributed );

    void setAttributionRequested( final boolean b );

    void setPendingAttribution( final @NonNull JsonObjectOps pendingAttribution );

    @Nullable
    String getPushToken();

    void setPushToken( @Nullable String pushToken );

    boolean isPushEnabled();

    void setPushEnabled( boolean pushEnabled );

    boolean isPushTokenSent();

    void setPushTokenSentTimeMillis( long millis );

    @NonNull
    JsonObjectOps getDeviceIdentifiers();

    void setDeviceIdentifiers( @NonNull JsonObjectOps deviceIdentifiers );

    /** The ids of the latest push messages opened, oldest first. */
    @NonNull
    JsonArrayOps getRecentPushIds();
}
