package io.selmetor.spring.analytics2;

/**
 * A measurement flag as the flag suppliers refer to it.
 */
public interface ConfigFlag {
    String getKey();
}
