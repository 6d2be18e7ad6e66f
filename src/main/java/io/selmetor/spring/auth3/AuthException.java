package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

/**
 * Auth error with an error code besides its message; the code says which failure it is.
 */
public class AuthException extends Exception {
    public final String errorCode;

    public AuthException(@NonNull String errorCode, @NonNull String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @NonNull
    public String getErrorCode() {
        return errorCode;
    }
}
