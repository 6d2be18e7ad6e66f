/*
 * Records what the PhoneVerificationCallbacks deliver: the two strings from onCodeSent and the
 * flags from onVerificationDisabled and onAutoRetrievalTimeOut. Callers read them back through the
 * getters.
 */
package io.selmetor.spring.auth5;

import androidx.annotation.Nullable;

import io.selmetor.spring.auth3.PhoneVerificationCallbacks;

public final class TokenState  extends PhoneVerificationCallbacks {

    public boolean enabled = false;
    public boolean verified = false;

    public String token;

    public String secret;

    @Override public final void onVerificationDisabled(boolean showPanel) {
        enabled = showPanel;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Nullable public final String getSecret() {
        return secret;
    }

    @Override public final void onCodeSent(@Nullable final String t, @Nullable final String s)  {
        this.token = t;
        this.secret = s;

    }

    @Override public final void onAutoRetrievalTimeOut(boolean show)  {
        verified = show;
    }

    /**
     * True only after onCodeSent has passed non-null values for both strings; a later call that
     * passes null makes it false again.
     */
    public final boolean hasCredentials() {
        return token != null && secret != null;
    }

    public final boolean isVerified() {
        return verified;
    }

    @Nullable public final String getToken() {
        return token;
    }

}
