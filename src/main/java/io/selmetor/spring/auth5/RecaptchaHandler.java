package io.selmetor.spring.auth5;

/**
 * The reCAPTCHA side a RecaptchaTokenContinuation is made for. The continuation takes it and reads
 * nothing from it, and nothing else uses it, so it holds nothing.
 */
public final class RecaptchaHandler {
}
