/*
 * Performs a blocking JSON fetch for a URI, times it, records request details in a JSON object and
 * turns the outcome into a DataResult. fetchWithTimeout gets the JSON from the inherited
 * fetchJson. buildResult then hands the raw status and response to the caller's ResponseHandler,
 * and the FetchResult it returns picks a success or failure result and the retry delay. fetch and
 * fetchWithTimeout are synchronized on the instance, so calls on one fetcher run one at a time.
 */
package io.selmetor.spring.fetch;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.util.TimeUtils;
import io.selmetor.spring.util.ValueConverters;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.json2.JsonValueOps;
import io.selmetor.spring.json2.JsonValueWrapper;

import java.io.IOException;

@AnyThread
public final class HttpFetcher extends io.selmetor.spring.net.BaseFetcher
        implements Fetcher {

    public HttpFetcher(
        @NonNull final Context context,
        @NonNull final Uri intendedUri,
        @Nullable final JsonValueOps urlTemplate) {
        super(context, intendedUri, urlTemplate);
    }

    @NonNull
    public static Fetcher create(
        @NonNull final Context context,
        @NonNull final Uri intendedUri,
        @NonNull final JsonValueOps urlTemplate) {
        return new HttpFetcher(
            context,
            intendedUri,
            urlTemplate
        );
    }

    /**
     * Same as create except that it passes a null urlTemplate, which the constructor accepts.
     */
    @NonNull
    public static Fetcher createSimple(
        @NonNull final Context context,
        @NonNull final Uri intendedUri) {
        return new HttpFetcher(
            context,
            intendedUri,
            null
        );
    }

    @NonNull
    @WorkerThread
    public synchronized DataResult fetchWithTimeout(final int requestId,
                                                    final int timeout,
                                                    @NonNull final ResponseHandler handler) {

        // One start time feeds both the millisecond duration passed to buildResult and the value
        // stored under "duration", which goes through TimeUtils.toSecondsDouble.
        final long start = TimeUtils.nowMillis();
        final JsonObjectOps requestData = JsonObjectWrapper.empty();
        // Keeps its empty-string value when fetchJson throws, so the "response" key and the
        // handler still receive a non-null JSON value.
        JsonValueOps jsonResponse = JsonValueWrapper.of("");

        try {

            jsonResponse = fetchJson(
                requestData,
                context,
                uri,
                urlTemplate,
                requestOptions,
                timeout
            );

        } catch (IOException e) {

            // Both the message and the stack trace go through ValueConverters.asStringOrDefault
            // with an empty-string default.
            requestData.put(
                "error",
                ValueConverters.asStringOrDefault(e.getMessage(), "")
            );

            requestData.put(
                "stacktrace",
                ValueConverters.asStringOrDefault(Log.getStackTraceString(e), "")
            );

            // This return expression runs before the finally block, so the handler sees a status
            // of false while requestData holds only "error" and "stacktrace". The "duration",
            // "url" and "response" keys are added to the same object after buildResult returns.
            return buildResult(
                requestId,
                handler,
                TimeUtils.nowMillis() - start,
                requestData,
                false,
                jsonResponse
            );

        } finally {

            // the request data records duration, url and response on every path
            requestData.put(
                "duration",
                TimeUtils.toSecondsDouble(TimeUtils.nowMillis() - start)
            );

            requestData.put(
                "url",
                uri.toString()
            );

            requestData.put(
                "response",
                jsonResponse
            );
        }

        // Reached only when fetchJson returned normally, so the status is true, and the finally
        // block has already added "duration", "url" and "response".
        return buildResult(
            requestId,
            handler,
            TimeUtils.nowMillis() - start,
            requestData,
            true,
            jsonResponse
        );
    }

    /**
     * Lets the handler judge the response, then maps its verdict. On success the response is kept
     * as data. On failure the handler's retryable flag and delay are kept, but a negative delay is
     * replaced by defaultRetryDelay(requestId). For example, Result2.retryIndefinitely() reports
     * -1, so the default delay is used, while Result2.retryAfter(-5) is clamped to 0 and that 0 is
     * used as it is.
     */
    @WorkerThread
    public final DataResult buildResult(final int requestId,
                                   @NonNull final ResponseHandler handler,
                                   final long duration,
                                   @NonNull final JsonObjectOps requestData,
                                   final boolean status,
                                   @NonNull final JsonValueOps response) {
        final FetchResult result = handler.handle(
            requestId,
            status,
            response
        );

        if (result.isSuccess()) {

            return SuccessResult.ofSuccess(
                duration,
                requestData,
                response
            );

        } else if (result.getRetryDelay() < 0L) {

            // a negative delay falls back to the default delay for this request
            return SuccessResult.ofFailure(
                duration,
                result.isRetryable(),
                defaultRetryDelay(requestId),
                requestData
            );
        }
        return SuccessResult.ofFailure(
            duration,
            result.isRetryable(),
            result.getRetryDelay(),
            requestData
        );
    }

    @Override
    @NonNull
    @WorkerThread
    public synchronized DataResult fetch(final int requestId,
                                         @NonNull final ResponseHandler handler) {
        // Applies a fixed timeout of 20000. Calling the synchronized fetchWithTimeout from inside
        // this synchronized method works because Java monitors are reentrant.
        return fetchWithTimeout(
            requestId,
            20000,
            handler
        );
    }
}
