/*
 * Stand-in for Guava's Cache under the name the app calls; hands on to Guava's own.
 */
package io.selmetor.spring.cache;

import com.google.common.cache.Cache;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class CacheBackend<K, V> {
    public final Cache<K, V> cache;

    public CacheBackend(Cache<K, V> cache) {
        this.cache = cache;
    }

    public V getOrLoad(K key, Callable<? extends V> loader) throws ExecutionException {
        return cache.get(key, loader);
    }

    public void put(K key, V value) {
        cache.put(key, value);
    }
}
