/*
 * Declares the stored consent answer as a PermissionState, together with the time it was recorded.
 * Like the other stores, it can be loaded and switched on or off.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.notification.PermissionState;

@AnyThread
public interface ConsentStore
        extends Loadable
{
    void setConsentTime( long consentTime );

    long getConsentTime();

    @NonNull
    PermissionState getConsentState();

    void setConsentState( @NonNull PermissionState consentState );
}
