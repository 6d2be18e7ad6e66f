/*
 * Empty base class marked @Deprecated, so compilers warn wherever it is used or extended.
 */
package io.selmetor.spring.billing;

@Deprecated
public class LegacyBase {
}
