package io.selmetor.spring.billing;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class ReservedTypeA {
}
