/*
 * Signals an invalid-account error, forwarding its code and its message to AuthException
 * unchanged.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

/**
 * 無效帳戶例外
 *
 */
public final class InvalidAuthException extends AuthException {
    public InvalidAuthException ( @NonNull String code, @NonNull String message ) {
        super( code, message );
    }
}
