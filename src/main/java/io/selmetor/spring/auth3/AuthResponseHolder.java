/*
 * Wraps a PhoneAuthCredential as an AuthBase; the constructor checks it for null before storing
 * it, and getResponse returns that stored credential.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

import io.selmetor.spring.connection.Preconditions;

/**
 * 回應控制器
 *
 */
public class AuthResponseHolder extends AuthBase {
    public final PhoneAuthCredential response;

    public AuthResponseHolder ( @NonNull PhoneAuthCredential response ) {
        Preconditions.checkNotNull( response );
        this.response = response;
    }

    public final @NonNull PhoneAuthCredential getResponse () {
        return response;
    }
}
