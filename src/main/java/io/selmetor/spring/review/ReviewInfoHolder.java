/*
 * Holds one shared instance with no state or methods.
 */
package io.selmetor.spring.review;

public final class ReviewInfoHolder {
    public static final ReviewInfoHolder INSTANCE = new ReviewInfoHolder();
}
