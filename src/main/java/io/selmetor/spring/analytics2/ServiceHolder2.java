/*
 * Holds one mutable static MainThreadChecker reference, shared by all callers and null until
 * assigned.
 */
package io.selmetor.spring.analytics2;

public final class ServiceHolder2 {
    public static MainThreadChecker helper;
}
