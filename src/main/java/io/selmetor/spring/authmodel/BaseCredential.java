package io.selmetor.spring.authmodel;

import io.selmetor.spring.auth3.AuthBase;

/**
 * Multi-factor assertion that carries a secret for a named provider.
 */
public abstract class BaseCredential extends AuthBase {
    public String providerId;

    public abstract String getSecret();
}
