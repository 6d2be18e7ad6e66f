/*
 * Wraps what the tracker knows about the current launch as a JSON object. empty() gives a launch
 * whose data object has no keys.
 */
package io.selmetor.spring.session;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * What the tracker knows about the current launch (session).
 */
@AnyThread
public final class LaunchData {
    @NonNull
    public final JsonObjectOps data;

    public LaunchData(@NonNull JsonObjectOps data) {
        this.data = data;
    }

    @NonNull
    public static LaunchData empty() {
        return new LaunchData(JsonObjectWrapper.empty());
    }
}
