/*
 * An empty final class with no fields or methods.
 */
package io.selmetor.spring.analytics2;

public final class PlaceholderHolder {
}
