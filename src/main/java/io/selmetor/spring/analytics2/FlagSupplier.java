/*
 * Supplies one configuration value as an untyped Object, so callers must cast the result.
 */
package io.selmetor.spring.analytics2;

public interface FlagSupplier {
  Object get();
}
