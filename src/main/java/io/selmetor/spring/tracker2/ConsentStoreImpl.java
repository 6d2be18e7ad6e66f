/*
 * Keeps the consent answer and its time in memory and writes each change straight to Storage under
 * fixed keys. onLoad fills both fields from Storage and uses NOT_ANSWERED and defaultConsentTime
 * when a value is absent. Every accessor is synchronized on the instance, so a load and a
 * concurrent set never interleave.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.notification.PermissionState;
import io.selmetor.spring.storage.Storage;

@AnyThread
public final class ConsentStoreImpl
        extends PersistedStore
        implements ConsentStore
{
    @NonNull
    public PermissionState consentState = PermissionState.NOT_ANSWERED;
    public long consentTime = 0;

    /**
     * Fallback used when Storage holds no consent time. TrackerComponentsImpl passes its startTime
     * here.
     */
    public final long defaultConsentTime;

    public ConsentStoreImpl( @NonNull
                      final Storage storage,
                      final long defaultConsentTime )
    {
        super( storage );
        this.defaultConsentTime = defaultConsentTime;
    }

    @Override
    public synchronized void setConsentTime( final long consentTime ) {
        this.consentTime = consentTime;
        storage.setLong( "privacy.consent_state_time_millis", consentTime );
    }

    @Override
    public synchronized long getConsentTime() {
        return consentTime;
    }

    @Override
    public synchronized @NonNull PermissionState getConsentState() {
        return consentState;
    }

    @Override
    public synchronized void setEnabled( final boolean active ) {
        // Only enabling resets, and only the in-memory values. Nothing is written to storage here,
        // and disabling leaves both fields as they are.
        if( active )
        {
            consentState = PermissionState.NOT_ANSWERED;
            consentTime = 0;
        }
    }

    @WorkerThread
    @Override
    public synchronized void onLoad() {
        final String consentStateString = storage.getString(
                "privacy.consent_state",
                PermissionState.NOT_ANSWERED.value );
        // An absent key reads as NOT_ANSWERED's own value, so the state starts unanswered.
        consentState = PermissionState.fromValue( consentStateString );

        // Example: with no stored time and a default of 1700, consentTime becomes 1700 and 1700 is
        // written back below.
        final long consentTime = storage.getLong(
                "privacy.consent_state_time_millis",
                defaultConsentTime );
        this.consentTime = consentTime;

        // Store the default so that later loads read the same time back
        if( consentTime == defaultConsentTime ) {
            storage.setLong( "privacy.consent_state_time_millis", consentTime );
        }
    }

    @Override
    public synchronized void setConsentState( final @NonNull PermissionState consentState ) {
        this.consentState = consentState;
        storage.setString( "privacy.consent_state", consentState.value );
    }
}
