/*
 * Final AuthException subclass that only forwards its two strings to the base constructor.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

public final class TokenCredential extends AuthException {
    public TokenCredential(@NonNull String str, @NonNull String str2) {
        super(str, str2);
    }
}
