package io.selmetor.spring.exceptions;

/**
 * Sees an uncaught coroutine exception before the default handler; found through
 * {@code ServiceLoaders}.
 */
public interface ExceptionPreHandler {
}
