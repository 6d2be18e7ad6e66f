/*
 * Extends Tag with no members, so it is purely a marker type.
 */
package io.selmetor.spring.marker;

public interface WriteTag extends Tag {
}
