/*
 * Reports the fixed ERROR_MISSING_ACTIVITY code and its message, and takes no arguments.
 */
package io.selmetor.spring.auth3;

public class MissingActivityException extends AuthException {
    public MissingActivityException() {
        super("ERROR_MISSING_ACTIVITY", "App verification failed - a valid Activity is required to complete the Recaptcha flow");
    }
}
