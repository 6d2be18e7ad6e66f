package io.selmetor.spring.core;

/**
 * A token refresh failed in a way that is worth retrying later.
 */
public class TokenRefreshException extends Exception {
    public TokenRefreshException(String message) {
        super(message);
    }
}
