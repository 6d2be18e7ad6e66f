/*
 * Immutable record of one request's outcome: success and retry flags, a retry delay, a duration
 * and the JSON of the request that was sent. Every field is set once in the constructor, and each
 * Outcome getter returns one of them unchanged.
 */
package io.selmetor.spring.net;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * Holds the outcome of a request and the record of what was sent.
 */
@AnyThread
public class BaseResult implements Outcome {
    public final boolean success;
    public final boolean retryable;
    /**
     * Returned as is by getRetryDelayMillis, with no unit conversion or bounds check, so zero or a
     * negative value passes through.
     */
    public final long retryDelay;
    public final long duration;
    @NonNull
    public final JsonObjectOps request;

    public BaseResult(boolean success, boolean retryable, long retryDelay, long duration,
                      @NonNull JsonObjectOps request) {
        this.success = success;
        this.retryable = retryable;
        this.retryDelay = retryDelay;
        this.duration = duration;
        this.request = request;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public boolean isRetryable() {
        return retryable;
    }

    @Override
    public long getRetryDelayMillis() {
        return retryDelay;
    }

    @Override
    public long getDurationMillis() {
        return duration;
    }
}
