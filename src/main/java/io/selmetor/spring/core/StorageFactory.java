package io.selmetor.spring.core;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * Creates the tracker's settings store, kept in memory for the life of the controller.
 */
@AnyThread
public final class StorageFactory {
    @NonNull
    public static KeyValueStore create() {
        return new MemoryStore();
    }

    public static final class MemoryStore implements KeyValueStore {
        @NonNull
        public JsonObjectOps settings = JsonObjectWrapper.empty();

        /** Each configure replaces the settings with a copy of the given ones. */
        @Override
        public synchronized void configure(@NonNull JsonObjectOps settings) {
            this.settings = settings.copy();
        }
    }
}
