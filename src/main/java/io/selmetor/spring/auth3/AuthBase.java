/*
 * Empty abstract base type with no fields or methods of its own.
 */
package io.selmetor.spring.auth3;

public abstract class AuthBase {
}
