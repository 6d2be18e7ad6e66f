/*
 * Subtype of Provider that adds no members of its own; InstanceFactory implements it.
 */
package io.selmetor.spring.integrity;

public interface ValueProvider<T> extends Provider<T> {}
