/*
 * Caching wrapper around another Provider. The first get calls the wrapped factory once under a
 * lock and keeps the result; every later get returns it without locking.
 */
package io.selmetor.spring.integrity;

import java.util.Objects;

public final class LazyProvider implements Provider {
    /**
     * Sentinel meaning "not yet computed", so a factory that returns null still has its result
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider factory;

    public volatile Object instance = LazyProvider.UNINITIALIZED;

    public LazyProvider(Provider factory) {
        this.factory = factory;
    }

    public static Provider of(Provider factory) {
        // An existing LazyProvider is returned as it is, rather than wrapped a second time with
        // another lock and cache.
        Objects.requireNonNull(factory);
        if (factory instanceof LazyProvider) {
            return factory;
        }
        return new LazyProvider(factory);
    }

    @Override
    public final Object get() {
        Object result = instance;
        // Double-checked locking: the volatile read outside the lock is the fast path, and the
        // second read inside it stops two threads from both calling the factory.
        if (result == LazyProvider.UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == LazyProvider.UNINITIALIZED) {
                    result = factory.get();
                    // If factory.get called get on this provider again and stored a value, a
                    // different result here would mean two instances. The same instance is
                    // accepted.
                    Object currentInstance = instance;
                    // instances could differ, so we have to check again
                    if (currentInstance != LazyProvider.UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". "
                                        + "This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Dropping the factory lets it be garbage collected; it is never called again
                    // because instance no longer holds the sentinel.
                    factory = null;
                }
            }
        }
        return result;
    }
}
