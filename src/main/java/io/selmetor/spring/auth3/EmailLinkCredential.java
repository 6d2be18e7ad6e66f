/*
 * Passes an email and an access token unchanged to the superclass constructor.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

public class EmailLinkCredential extends AuthException {
    public EmailLinkCredential(@NonNull String email, @NonNull String accessToken) {
        super(email, accessToken);
    }
}
