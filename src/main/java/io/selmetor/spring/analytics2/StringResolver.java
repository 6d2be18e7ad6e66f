/*
 * Callback that turns a key and a value into a resulting string.
 */
package io.selmetor.spring.analytics2;

public interface StringResolver {
    String resolve(String key, String value);
}
