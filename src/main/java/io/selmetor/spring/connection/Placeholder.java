package io.selmetor.spring.connection;

/**
 * Placeholder class.
 */
public final class Placeholder {
}
