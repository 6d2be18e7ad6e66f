package io.selmetor.spring.dispatchers;

/**
 * A source of the main-thread dispatcher, found through {@code ServiceLoaders}.
 */
public interface DispatcherFactory {
}
