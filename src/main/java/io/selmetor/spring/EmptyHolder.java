/*
 * Empty public class with no fields, methods or declared constructors.
 */
package io.selmetor.spring;

public class EmptyHolder {
}
