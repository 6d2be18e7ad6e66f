/*
 * Credential base class that adds an optional secret string for subclasses to supply.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.Nullable;

public abstract class SecretCredential extends AuthCredential2 {
    @Nullable
    public abstract String getSecret();
}
