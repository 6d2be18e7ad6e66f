/*
 * Exposes the COROUTINE_SUSPENDED enum constant typed as a plain Object, alongside the members
 * inherited from CoroutineSupportBase.
 */
package io.selmetor.spring.coroutine;

public class CoroutineSupport extends CoroutineSupportBase {
    public static final Object getCoroutineSuspended() {
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
