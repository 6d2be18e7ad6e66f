package io.selmetor.spring.connection;

/**
 * Marker interface without members.
 */
public interface ConnectionMarker {
}
