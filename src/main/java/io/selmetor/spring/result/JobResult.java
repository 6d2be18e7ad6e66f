package io.selmetor.spring.result;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * The result of processing a deeplink: where to go, and the raw deeplink data.
 */
@AnyThread
public final class JobResult {
    @NonNull
    public final String destination;
    @NonNull
    public final JsonObjectOps raw;

    public JobResult(@NonNull String destination, @NonNull JsonObjectOps raw) {
        this.destination = destination;
        this.raw = raw;
    }

    @NonNull
    public String getDestination() {
        return destination;
    }

    @NonNull
    public JsonObjectOps getRaw() {
        return raw;
    }
}
