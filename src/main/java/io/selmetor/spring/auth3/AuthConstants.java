/*
 * Declares an empty final class with no fields, constants or methods.
 */
package io.selmetor.spring.auth3;

public final class AuthConstants {
}
