package io.selmetor.spring.net;

import androidx.annotation.AnyThread;

/**
 * The outcome of one network request.
 */
@AnyThread
public interface Outcome {
    boolean isSuccess();

    boolean isRetryable();

    long getRetryDelayMillis();

    long getDurationMillis();
}
