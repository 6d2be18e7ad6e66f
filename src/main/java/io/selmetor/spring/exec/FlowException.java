package io.selmetor.spring.exec;

/**
 * Runtime error wrapping the cause of a failure.
 */
public class FlowException extends RuntimeException {

    /**
     * Creates a new error.
     *
     * @param message
     *      the error message
     * @param cause
     *      the exception cause that made this error
     */
    public FlowException(String message, Throwable cause) {
        // Keeps the cause so the original failure's stack trace stays reachable.
        super(message, cause);
    }

}
