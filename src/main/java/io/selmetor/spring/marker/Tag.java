package io.selmetor.spring.marker;

/**
 * Marker interface without members.
 */
public interface Tag {
}
