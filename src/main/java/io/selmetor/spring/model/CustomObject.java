package io.selmetor.spring.model;

/**
 * A value that JSON conversion hands to the caller's converter instead of converting itself.
 */
public interface CustomObject {
}
