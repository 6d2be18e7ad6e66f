/*
 * Signals a session error by passing an error code and a message to AuthException.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

/**
 * 帳戶工作階段例外
 */
public final class AuthSessionException extends AuthException {
    public AuthSessionException (@NonNull String code, @NonNull String message ) {
        super( code, message );
    }
}
