/*
 * Stand-in for Guava's CacheBuilder under the name the app calls; hands on to Guava's own.
 */
package io.selmetor.spring.cache;

import java.util.concurrent.TimeUnit;

public final class CacheBuilder<K, V> {
    public final com.google.common.cache.CacheBuilder<Object, Object> builder;

    private CacheBuilder(com.google.common.cache.CacheBuilder<Object, Object> builder) {
        this.builder = builder;
    }

    public static CacheBuilder<Object, Object> newBuilder() {
        return new CacheBuilder<>(com.google.common.cache.CacheBuilder.newBuilder());
    }

    public CacheBuilder<K, V> expireAfterAccess(long duration, TimeUnit unit) {
        builder.expireAfterAccess(duration, unit);
        return this;
    }

    /**
     * Guava's build returns the Cache itself; this wraps it in a CacheBackend.
     */
    public <K1 extends K, V1 extends V> CacheBackend<K1, V1> build() {
        return new CacheBackend<>(builder.build());
    }
}
