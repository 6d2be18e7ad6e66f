/*
 * Final class with no fields or methods.
 */
package io.selmetor.spring.connection;

public final class Empty {}
