package io.selmetor.spring.fetch;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.json2.JsonValueOps;

/**
 * Given the raw status and data of a response, a {@link ResponseHandler} should
 * return a {@link FetchResult} that indicates the success or failure of the fetch and
 * whether a retry is possible.
 */
@AnyThread
public interface ResponseHandler {

    /**
     * Given a request-id, a boolean that indicates if the response loaded
     * normally, and the raw json response, return a {@link FetchResult} that tells
     * whether the request succeeded and whether it should be retried.
     */
    @NonNull
    @WorkerThread
    FetchResult handle(int requestId, boolean isSuccessful,
                       @NonNull final JsonValueOps rawResponse);
}
