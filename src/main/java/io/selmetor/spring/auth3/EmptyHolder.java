/*
 * Final class with no members, holding no state and defining no behavior.
 */
package io.selmetor.spring.auth3;

public final class EmptyHolder {
}
