/*
 * Stand-in for kotlinx-coroutines-android's AndroidExceptionPreHandler: the Android pre-handler of
 * uncaught coroutine exceptions that ServiceLoaders offers.
 */
package kotlinx.coroutines.android;

import io.selmetor.spring.exceptions.ExceptionPreHandler;

public final class AndroidExceptionPreHandler implements ExceptionPreHandler {
}
