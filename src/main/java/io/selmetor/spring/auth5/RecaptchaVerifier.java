/*
 * Combines ResponseCallback and StatusCallback into one callback type.
 */
package io.selmetor.spring.auth5;

public interface RecaptchaVerifier extends ResponseCallback, StatusCallback {
}
