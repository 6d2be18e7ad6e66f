/*
 * Static factory that wraps a token and a secret in a TwitterAuthCredential.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

public class CredentialFactory2 {

    @NonNull
    public static AuthCredential2 getCredential(@NonNull String token,
            @NonNull String secret) {
        return new TwitterAuthCredential(token, secret);
    }
}
