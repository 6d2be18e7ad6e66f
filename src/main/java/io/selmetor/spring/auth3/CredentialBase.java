package io.selmetor.spring.auth3;

/**
 * Multi-factor assertion that names the enrolled factor it answers for.
 */
public abstract class CredentialBase extends AuthBase {
    public String id;
}
