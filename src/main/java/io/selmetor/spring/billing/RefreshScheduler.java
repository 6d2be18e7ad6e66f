package io.selmetor.spring.billing;

/**
 * The result of a billing call: its response code and a message for the developer.
 */
public final class RefreshScheduler {
    public final int code;
    public final String message;

    public RefreshScheduler(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
