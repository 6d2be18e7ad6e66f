package io.selmetor.spring.model;

/**
 * A keyed object whose values JSON conversion copies one key at a time.
 */
public interface DataObject {
    Iterable<String> keys();

    Object get(String key);
}
