/*
 * Extends Tag without adding members, serving only as a type marker.
 */
package io.selmetor.spring.marker;

public interface ReadTag extends Tag {
}
