/*
 * Exposes whether sessions are on, the current session and its sampling rate, plus a refresh in
 * Kotlin suspend form whose default body returns Unit at once without using its arguments.
 */
package io.selmetor.spring.session;

import io.selmetor.spring.model.Session;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionSource {


    Boolean isSessionEnabled();

    Object refreshSession(Continuation<? super Unit> continuation);

    Session getSession();

    Double getSamplingRate();

    // Default implementation of refreshSession: there is nothing to refresh.
    final class DefaultImpls {
        public static Object refreshSession(SessionSource source, Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }

}
