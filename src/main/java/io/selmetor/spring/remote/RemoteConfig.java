package io.selmetor.spring.remote;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * Remote configuration handed to the data point collection.
 */
@AnyThread
public interface RemoteConfig {
    @NonNull
    JsonObjectOps toJson();
}
