/*
 * Type with no members, accepted as the last AuthOptions constructor argument.
 */
package io.selmetor.spring.auth2;

public final class ExtraOptions {
}
