/*
 * Key-value store of JSON values usable from any thread, with change listeners plus whole-content
 * snapshot and replacement; MemoryCache implements it in memory.
 */
package io.selmetor.spring.cache;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonValueOps;

@AnyThread
public interface Cache {

    @Nullable
    JsonValueOps get(@NonNull String key);
    boolean put(@NonNull String key, @NonNull JsonValueOps value);
    void clear();

    boolean hasEntries();
    void addListener(@NonNull CacheListener listener);

    @NonNull
    JsonObjectOps snapshot();
    void replaceAll(@NonNull JsonObjectOps map);
}
