package io.selmetor.spring.callback;

/**
 * Outcome handed to a completion callback: success, or the error that stopped the work.
 */
public final class CallbackResult {
    public final Exception error;

    public CallbackResult(Exception error) {
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }
}
