/*
 * Class with no members; SessionRecord takes it as an extra constructor argument that it ignores.
 */
package io.selmetor.spring.analytics2;

public final class EmptyHolder4 {
}
