package io.selmetor.spring.work;

import androidx.annotation.NonNull;

/**
 * Thrown by a job's work to end the run as failed.
 */
public final class JobException extends Exception {
    public JobException(@NonNull String message) {
        super(message);
    }
}
