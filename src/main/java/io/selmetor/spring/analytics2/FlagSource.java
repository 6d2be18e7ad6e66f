package io.selmetor.spring.analytics2;

/**
 * Where the measurement flags are registered.
 */
public interface FlagSource {
}
