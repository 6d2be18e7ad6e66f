/*
 * Enumerates three coroutine states; allStates builds a new array on each call, in declaration
 * order, so callers may modify it.
 */
package io.selmetor.spring.coroutine;

public enum  CoroutineState {
    COROUTINE_SUSPENDED,

    UNDECIDED,

    RESUMED;

    public static final CoroutineState[] allStates() {
        return new CoroutineState[] {
            COROUTINE_SUSPENDED,
            UNDECIDED,
            RESUMED
        };
    }

}
