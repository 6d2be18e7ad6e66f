/*
 * AuthException subclass that only forwards its two strings to the base constructor.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

public class SocialCredential extends AuthException {
    public SocialCredential(@NonNull String str, @NonNull String str2) {
        super(str, str2);
    }
}
