/*
 * Concrete DataResult built by HttpFetcher.buildResult, adding response data to the flags, delay,
 * duration and request record that the base result holds. Both outcomes share this class:
 * ofSuccess keeps the response, while ofFailure stores an empty-string JSON value as data, which
 * getData never hands out.
 */
package io.selmetor.spring.fetch;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.net.BaseResult;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonValueOps;
import io.selmetor.spring.json2.JsonValueWrapper;

@AnyThread
public final class SuccessResult extends BaseResult implements DataResult {

    @NonNull
    public final JsonValueOps data;

    public SuccessResult(final boolean isSuccess,
                            final boolean isRetryable,
                            final long retryDelay,
                            final long duration,
                            @NonNull final JsonObjectOps request,
                            @NonNull final JsonValueOps data) {
        super(isSuccess, isRetryable, retryDelay, duration, request);
        this.data = data;
    }

    @NonNull
    public static DataResult ofSuccess(final long duration,
                                     @NonNull final JsonObjectOps fullTask,
                                     @NonNull final JsonValueOps data) {
        // A success built here is not retryable and has a zero delay.
        return new SuccessResult(
            true,
            false,
            0L,
            duration,
            fullTask,
            data
        );
    }

    @NonNull
    public static DataResult ofFailure(final long duration,
                                       final boolean isRetryable,
                                       final long retryDelay,
                                       @NonNull final JsonObjectOps fullTask) {
        // The data field still gets a non-null value, which matches its @NonNull annotation.
        return new SuccessResult(
            false,
            isRetryable,
            retryDelay,
            duration,
            fullTask,
            JsonValueWrapper.of("")
        );
    }

    @Override
    @NonNull
    public JsonValueOps getData() {
        // Callers must check isSuccess() first, because on a failure result this throws
        // IllegalStateException instead of returning data.
        if (!isSuccess()) {
            throw new IllegalStateException("Data not accessible on failure.");
        }
        return data;
    }
}
