/*
 * Signals a state error, passing its code and message straight to AuthException.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

/**
 * 帳號狀態例外
 */
public final class AuthStateException extends AuthException {
    public AuthStateException ( @NonNull String code, @NonNull String message ) {
        super( code, message );
    }
}
