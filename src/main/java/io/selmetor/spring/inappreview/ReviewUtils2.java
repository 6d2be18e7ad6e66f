/*
 * Declares an empty final class with no members or behavior.
 */
package io.selmetor.spring.inappreview;

public final class ReviewUtils2 {
}
