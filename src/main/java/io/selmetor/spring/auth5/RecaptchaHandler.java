package io.selmetor.spring.auth5;

/**
 * Holder of the reCAPTCHA configuration and client a token request runs against.
 */
public final class RecaptchaHandler {
}
