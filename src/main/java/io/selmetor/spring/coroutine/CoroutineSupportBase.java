package io.selmetor.spring.coroutine;

/**
 * Base of {@link CoroutineSupport}; declares no members of its own.
 */
public class CoroutineSupportBase {
}
