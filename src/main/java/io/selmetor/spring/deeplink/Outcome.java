/*
 * Builds a DeeplinkResultSource whose result is a JSON object holding the given app id, path and
 * time in seconds. The object is made once and getResult returns that same instance on each call,
 * so changes a caller makes to it show in later calls.
 */
package io.selmetor.spring.deeplink;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * Builds the instant app deeplink record.
 */
@AnyThread
public final class Outcome {

    @NonNull
    public static DeeplinkResultSource create(@NonNull String appId, @NonNull String path, long timeSeconds) {
        final JsonObjectOps result = JsonObjectWrapper.empty();
        result.put("app_id", appId);
        result.put("path", path);
        result.put("time", timeSeconds);
        return new DeeplinkResultSource() {
            @NonNull
            @Override
            public JsonObjectOps getResult() {
                return result;
            }
        };
    }
}
