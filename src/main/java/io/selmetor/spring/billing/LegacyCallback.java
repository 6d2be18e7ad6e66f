/*
 * Deprecated marker interface that declares no methods to implement.
 */
package io.selmetor.spring.billing;

@Deprecated
public interface LegacyCallback {}
