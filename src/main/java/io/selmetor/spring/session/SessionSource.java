package io.selmetor.spring.session;

import io.selmetor.spring.model.Session;
import io.selmetor.spring.runtime.Unit;
import io.selmetor.spring.coroutines.Continuation2;

public interface SessionSource {


    Boolean isSessionEnabled();

    Object refreshSession(Continuation2<? super Unit> continuation);

    Session getSession();

    Double getSamplingRate();

    // Default implementation of refreshSession: there is nothing to refresh.
    final class DefaultImpls {
        /**
         * Completes at once with Unit.INSTANCE and never uses the continuation.
         */
        public static Object refreshSession(SessionSource source, Continuation2<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }

}
