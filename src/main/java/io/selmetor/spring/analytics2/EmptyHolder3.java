/*
 * Declares a final class with no fields or methods of its own.
 */
package io.selmetor.spring.analytics2;

public final class EmptyHolder3 {
}
