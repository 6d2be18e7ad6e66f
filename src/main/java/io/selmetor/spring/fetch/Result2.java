/*
 * Immutable FetchResult holding the three values a ResponseHandler reports, with factories for the
 * usual cases.
 */
package io.selmetor.spring.fetch;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public final class Result2 implements FetchResult {

    public final boolean success;
    public final boolean retryable;
    public final long retryDelay;

    public Result2(final boolean success,
                  final boolean retryable,
                  final long retryDelay) {
        this.success = success;
        this.retryable = retryable;
        this.retryDelay = retryDelay;
    }

    @NonNull
    public static FetchResult retryAfter(final long delay) {
        // Negative delays are clamped to 0, so retryAfter(-5) yields a zero delay, and
        // HttpFetcher.buildResult uses that delay directly instead of the default.
        return new Result2(
            false,
            true,
            Math.max(0L, delay)
        );
    }

    @NonNull
    public static FetchResult failure() {
        return new Result2(false, false, 0L);
    }

    @NonNull
    public static FetchResult success() {
        return new Result2(true, false, 0L);
    }

    @NonNull
    public static FetchResult retryIndefinitely() {
        // -1 is the only negative delay any of these factories creates, and
        // HttpFetcher.buildResult swaps it for defaultRetryDelay(requestId).
        return new Result2(false, true, -1L);
    }

    @Override
    public boolean isRetryable() {
        return retryable;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public long getRetryDelay() {
        return retryDelay;
    }
}
