/*
 * Empty class; CursorHolder takes one but does not keep it.
 */
package io.selmetor.spring.dynamite;

public final class SelectionArgs {
}
