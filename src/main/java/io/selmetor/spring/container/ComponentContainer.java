package io.selmetor.spring.container;

/**
 * Looks up the components a factory depends on.
 */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
