package io.selmetor.spring.availability;

/**
 * An empty marker type; the CallableResult constructor takes one but does not use it.
 */
public final class Placeholder {
}
