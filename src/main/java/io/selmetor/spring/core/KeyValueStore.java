package io.selmetor.spring.core;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * The tracker's settings store, configured from the remote tracking config.
 */
@AnyThread
public interface KeyValueStore {
    void configure(@NonNull JsonObjectOps settings);
}
