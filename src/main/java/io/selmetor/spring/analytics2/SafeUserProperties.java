package io.selmetor.spring.analytics2;

/**
 * Public user property names that may be set although they start with a reserved prefix. None
 * are listed.
 */
public final class SafeUserProperties {
    public static final String[] NAMES = {};

    private SafeUserProperties() {}
}
