/*
 * Extends EmailLinkCredential with an optional secret: the first two strings go to the parent
 * constructor, and the third is kept as the secret that getSecret returns.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Provider Credential
 *
 */
public final class ProviderCredential extends EmailLinkCredential {
    @Nullable
    public final String secret;

    public ProviderCredential (@NonNull String emailLink, @NonNull String emailLink2, @Nullable String oauthPass ) {
        super( emailLink, emailLink2 );

        this.secret = oauthPass;
    }

    @Nullable
    public String getSecret () {
        return secret;
    }
}
