package io.selmetor.spring.integrity;

/**
 * Exception thrown when the service fails to bind.
 */
public final class BindFailedException extends RuntimeException {
    /**
     * Set on every queued task when bindService returns false.
     */
    public BindFailedException() {
        super("Failed to bind to the service.");
    }
}
