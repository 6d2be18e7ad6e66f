package io.selmetor.spring.connection;

/**
 * Marker interface.
 */
public interface Marker {
}
