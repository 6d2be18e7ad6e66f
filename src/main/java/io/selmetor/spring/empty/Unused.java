/*
 * Declares an empty public class with no fields or methods.
 */
package io.selmetor.spring.empty;

public class Unused {
}
