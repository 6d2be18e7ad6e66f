/*
 * Keeps JSON values in a size-capped in-memory map, cleaning each value before storing it and
 * notifying listeners after a successful put. Reads and writes of the store run under the instance
 * lock, while listener callbacks are posted to the dispatcher to run later. Keys and string values
 * are cut to maxStringLength, and once maxSize keys exist only existing keys can be overwritten.
 */
package io.selmetor.spring.cache;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.json2.JsonValueOps;
import io.selmetor.spring.json2.JsonValueWrapper;
import io.selmetor.spring.threading.TaskDispatcher;
import io.selmetor.spring.util.StringUtils;
import io.selmetor.spring.util.ValueConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@AnyThread
public final class MemoryCache implements Cache {
    @NonNull public final JsonObjectOps store = JsonObjectWrapper.empty();

    @NonNull public final List<CacheListener> listeners =
            Collections.synchronizedList(new ArrayList<>());

    @NonNull public final TaskDispatcher executor;

    public final int maxSize;

    public final int maxStringLength;

    /**
     * Both limits are clamped to at least 1, so a zero or negative maxSize still allows one entry.
     */
    public MemoryCache(@NonNull TaskDispatcher executor, int maxSize, int maxStringLength) {
        this.executor = executor;
        this.maxSize = Math.max(1, maxSize);
        this.maxStringLength = Math.max(1, maxStringLength);
    }

    @NonNull
    public static Cache create(@NonNull TaskDispatcher executor, int maxSize, int maxStringLength) {
        return new MemoryCache(executor, maxSize, maxStringLength);
    }

    @NonNull
    @Override
    public synchronized JsonObjectOps snapshot() {
        // Taken under the instance lock, so it reflects a state between two complete puts, clears
        // or replacements.
        return this.store.copy();
    }

    /**
     * Returns null for anything that should not be stored: strings blank after truncation, objects
     * or arrays with no entries, and any type other than string, int, long, object or array. Int
     * and long values pass unchanged.
     */
    @Nullable
    public final JsonValueOps sanitizeValue(@NonNull JsonValueOps value) {
        switch (value.getType()) {
            case String: {
                String str = StringUtils.truncate(value.asString(), this.maxStringLength);
                return StringUtils.isNullOrBlank(str) ? null : JsonValueWrapper.of(str);
            }
            case Int:
            case Long:
                return value;

            case JsonObject:
                final JsonObjectOps jsonObject = value.toJsonObject();
                return jsonObject.length() == 0 ? null : value;

            case JsonArray:
                return value.toJsonArray().length() == 0 ? null : value;

            default:
                return null;
        }
    }

    @Override
    public synchronized boolean hasEntries() {
        return this.store.length() > 0;
    }

    /**
     * Removing first means a listener added twice is kept once and moves to the end of the
     * notification order.
     */
    @Override
    public void addListener(@NonNull CacheListener listener) {
        this.listeners.remove(listener);
        this.listeners.add(listener);
    }

    /**
     * Posts nothing when the list from copyList is empty; otherwise one task reports this cache
     * and key to each listed listener, calling onPut when isPut is true and onRemove otherwise.
     */
    public final void notifyListeners(boolean isPut, @NonNull String key) {
        final List<CacheListener> copy = ValueConverters.copyList(this.listeners);
        if (copy.isEmpty()) {
            return;
        }
        this.executor.runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                for (CacheListener listener : copy) {
                    if (isPut) {
                        listener.onPut(MemoryCache.this, key);
                    } else {
                        listener.onRemove(MemoryCache.this, key);
                    }
                }
            }
        });
    }

    /**
     * Returns false, and notifies nobody, when the key is blank, the value is null, JSON null or
     * invalid, the value cleans to null, the same value is already stored, or the cache is full
     * and the key is new. Example with maxSize 2 holding keys a and b: put(c, 1) returns false,
     * while put(a, 5) replaces a and returns true.
     */
    @Override
    public synchronized boolean put(@NonNull String key, @NonNull JsonValueOps value) {
        if (StringUtils.isNullOrBlank(key)) {
            return false;
        }

        if ((value == null) || value.isNull() || !value.isValid()) {
            return false;
        }

        final String safeKey = StringUtils.truncate(key, this.maxStringLength);
        final JsonValueOps safeValue = this.sanitizeValue(value);
        if (safeValue == null) {
            return false;
        }

        // Compares using the truncated key and the cleaned value, so putting the same data again
        // fires no listener.
        if (this.store.equalsValue(safeKey, safeValue)) {
            return false;
        }

        if (this.store.length() >= this.maxSize && !this.store.has(safeKey)) {
            return false;
        }
        this.store.put(safeKey, safeValue);

        this.notifyListeners(true, safeKey);
        return true;
    }

    @Override
    public synchronized void clear() {
        // Also drops every listener, so listeners must be registered again after clear; no
        // onRemove callback is sent for the cleared keys.
        this.listeners.clear();
        this.store.clear();
    }

    @Nullable
    @Override
    public synchronized JsonValueOps get(@NonNull String key) {
        // Truncates the key the same way put does, so a long key finds the entry stored under its
        // truncated form.
        return this.store.optValue(StringUtils.truncate(key, this.maxStringLength), false);
    }

    @Override
    public synchronized void replaceAll(@NonNull JsonObjectOps map) {
        this.store.clear();
        this.store.putAll(map);
    }
}
