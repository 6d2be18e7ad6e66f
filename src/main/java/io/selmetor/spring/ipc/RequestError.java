package io.selmetor.spring.ipc;

import androidx.annotation.Nullable;

/**
 * Why a request failed: 0 binding failed, 1 binding timed out, 2 the service went away, 3 the
 * reply timed out, 4 the reply was invalid.
 */
public final class RequestError extends Exception {
    public final int errorCode;

    public RequestError(int errorCode, @Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
