/*
 * An empty final class that declares no fields, methods or constructors.
 */
package io.selmetor.spring.availability;

public final class EmptyHolder {}
