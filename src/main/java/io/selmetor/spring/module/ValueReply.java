package io.selmetor.spring.module;

import com.google.firebase.perf.session.SessionManager;

import io.selmetor.spring.integrity.Provider;

/**
 * Provides the session manager from the performance module each time get() is called.
 */
public final class ValueReply implements Provider<SessionManager> {
    private final TripleReply module;

    public ValueReply(TripleReply module) {
        this.module = module;
    }

    public static ValueReply create(TripleReply module) {
        return new ValueReply(module);
    }

    @Override
    public SessionManager get() {
        return module.providesSessionManager();
    }
}
