/*
 * Minimal supplier of a value through get, implemented by the lazy and fixed-value providers.
 */
package io.selmetor.spring.integrity;

public interface Provider<T> {
    T get();
}
