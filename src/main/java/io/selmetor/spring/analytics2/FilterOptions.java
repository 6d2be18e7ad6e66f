package io.selmetor.spring.analytics2;

/**
 * Options of an audience filter state; none are set yet.
 */
public final class FilterOptions {
}
