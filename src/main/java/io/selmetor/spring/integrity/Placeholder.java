/*
 * Empty class with no fields or methods; the manager constructor takes one as a parameter.
 */
package io.selmetor.spring.integrity;

public final class Placeholder {}
