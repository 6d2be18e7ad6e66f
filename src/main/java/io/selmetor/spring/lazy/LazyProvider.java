package io.selmetor.spring.lazy;

import io.selmetor.spring.integrity.Provider;

/**
 * A dependency that is looked up only when get() is first called.
 */
public interface LazyProvider<T> extends Provider<T> {
}
