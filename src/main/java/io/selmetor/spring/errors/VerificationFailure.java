/*
 * Checked exception for a failed verification, carrying a message and, when one exists, the
 * underlying cause.
 */
package io.selmetor.spring.errors;

/**
 * Why a phone-number verification failed.
 */
public class VerificationFailure extends Exception {
    public VerificationFailure(String message) {
        super(message);
    }

    public VerificationFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
