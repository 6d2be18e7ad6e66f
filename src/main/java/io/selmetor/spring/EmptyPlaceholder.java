/*
 * Empty public class; it declares no members and holds no state.
 */
package io.selmetor.spring;

public class EmptyPlaceholder {
}
