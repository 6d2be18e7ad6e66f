/*
 * Declares the stored install facts: referrer, app and install guids, device ids, first and last
 * install times, install count, completion, launch-mode and first-launch flags, and an app id
 * override. As a Loadable it is loaded in TrackerComponentsImpl.initialize, which then asks
 * isReferred whether referral processing runs.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.selmetor.spring.json2.JsonObjectOps;

@AnyThread
public interface Install
        extends Loadable
{
    @Nullable
    String getInstallReferrer();

    @Nullable
    String getAppGuid();

    long getInstallTime();

    boolean isInstallComplete();

    @NonNull
    String getDeviceId();

    void setInstallGuid( @Nullable String s );

    void setInstallTime( long installTime );

    void setLastInstallTime( long millis );

    void setInstallComplete( boolean installComplete );

    void setAppGuid( @NonNull String guid );

    void setDeviceId( @NonNull String guid );

    void setInstallReferrer( @Nullable String referrer );

    /**
     * When this is true after load, TrackerComponentsImpl runs ReferralProcessor with this
     * install, the tracker state and the attribution.
     */
    boolean isReferred();

    long getLastInstallTime();

    int getInstallCount();

    @Nullable
    String getCustomDeviceId();

    @Nullable
    String getAppIdOverride();

    /** The stored install facts as one object: time, count, referrer and guid. */
    @NonNull
    JsonObjectOps getInstallDetails();

    /** True while the install runs as an instant app. */
    boolean isLaunchMode();

    void setLaunchMode( boolean launchMode );

    boolean isFirstLaunch();
}
