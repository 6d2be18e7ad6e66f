/*
 * Declares an empty interface with no methods for types to implement.
 */
package io.selmetor.spring.auth5;

public interface Marker {}
