/*
 * Unchecked error for encoding failures, carrying a message and, optionally, the underlying
 * exception as its cause.
 */
package io.selmetor.spring.serialization;

import androidx.annotation.NonNull;

public final class EncodingException extends RuntimeException {
    public EncodingException(@NonNull String message) {
        super(message);
    }

    public EncodingException(@NonNull String message, @NonNull Exception cause) {
        super(message, cause);
    }
}
