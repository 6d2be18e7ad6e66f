/*
 * Holds a session opening until the analytics source resolves. Once the source is set, openSession
 * forwards at once; before that it stashes the id and start time, and the deferred callback hands
 * the stash over. Each early call overwrites the stash, so only the latest session opened before
 * the source arrives is passed on.
 */
package io.selmetor.spring.reporting;

import io.selmetor.spring.inject.Deferred;

/**
 * Passes session openings to the analytics source once it is available; a session opened before
 * then is passed on when it arrives.
 */
public class AnalyticsHandler {
    private AnalyticsSource source;
    private String pendingSessionId;
    private long pendingStartedAt;

    public AnalyticsHandler(Deferred<AnalyticsSource> deferred) {
        deferred.whenAvailable(new Deferred.Handler<AnalyticsSource>() {
            @Override
            public void handle(AnalyticsSource value) {
                String sessionId;
                // The pending id is taken and cleared under the lock so it is delivered once, and
                // the source is then called outside the lock.
                synchronized (AnalyticsHandler.this) {
                    source = value;
                    sessionId = pendingSessionId;
                    pendingSessionId = null;
                }
                if (sessionId != null) {
                    value.openSession(sessionId, pendingStartedAt);
                }
            }
        });
    }

    public void openSession(String sessionId, long startedAtSeconds) {
        AnalyticsSource current;
        synchronized (this) {
            current = source;
            if (current == null) {
                pendingSessionId = sessionId;
                pendingStartedAt = startedAtSeconds;
                return;
            }
        }
        current.openSession(sessionId, startedAtSeconds);
    }
}
