/*
 * An immutable pair of two strings, readable both as public final fields and through getters.
 */
package io.selmetor.spring.auth5;

public final class KeyValuePair {

    public final String key;

    public final String value;

    public KeyValuePair(String param, String box) {
        key = param;
        value = box;
    }

    public final String getKey() { return key; }

    public final String getValue() { return value; }
}
