package io.selmetor.spring.connection;

/**
 * Empty implementation of {@link Marker}.
 */
public final class EmptyMarker implements Marker {
}
