/*
 * Static factory that wraps two optional strings, either of which may be null, in a new
 * CredentialImpl returned as an AuthCredential2.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CredentialFactory3 {
    @NonNull
    public static AuthCredential2 createCredential(@Nullable String str, @Nullable String str2) {
        return new CredentialImpl(str, str2);
    }
}
