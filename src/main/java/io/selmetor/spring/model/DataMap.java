package io.selmetor.spring.model;

/**
 * A keyed map of values that JSON conversion turns into a JSON object.
 */
public interface DataMap {
    Iterable<String> keys();

    Object get(String key);
}
