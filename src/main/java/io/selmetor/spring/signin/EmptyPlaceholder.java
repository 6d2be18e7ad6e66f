/*
 * Declares an empty final class with no fields, methods or explicit constructors.
 */
package io.selmetor.spring.signin;

public final class EmptyPlaceholder {
}
