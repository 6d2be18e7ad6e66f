package io.selmetor.spring.net;

/**
 * Marks a source of network responses.
 */
public interface Response2 {
}
