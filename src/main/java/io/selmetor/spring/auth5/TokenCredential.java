/*
 * Credential holding a provider id and a secret, each rejected by Preconditions when empty;
 * getSecret returns the stored secret.
 */
package io.selmetor.spring.auth5;

import io.selmetor.spring.authmodel.BaseCredential;
import io.selmetor.spring.connection.Preconditions;

public final class TokenCredential extends BaseCredential {
    public final String secret;

    public TokenCredential(String providerId, String secret) {
        Preconditions.checkNonEmptyString(providerId);
        // providerId is a field inherited from BaseCredential.
        this.providerId = providerId;
        Preconditions.checkNonEmptyString(secret);
        this.secret = secret;
    }

    @Override
    public final String getSecret() {
        return this.secret;
    }
}
