package io.selmetor.spring.core;

/**
 * Whether internal checks run: they do when Java assertions are enabled for this package.
 */
public final class Debug {
    public static boolean assertionsEnabled() {
        return Debug.class.desiredAssertionStatus();
    }
}
