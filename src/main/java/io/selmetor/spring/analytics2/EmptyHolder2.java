/*
 * Declares an empty final class with no declared members.
 */
package io.selmetor.spring.analytics2;

public final class EmptyHolder2 {}
