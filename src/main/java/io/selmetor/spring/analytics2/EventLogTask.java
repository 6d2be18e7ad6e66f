/*
 * Runnable that captures every argument of one `logEventImpl` call when created and replays them
 * on whichever thread runs it, so the logging can be handed to another thread.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

/**
 * Logs a queued event on the worker thread.
 */
public final class EventLogTask implements Runnable {
    public final MeasurementEventManager owner;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Bundle params;
    public final boolean allowInterceptor;
    public final boolean processParams;
    public final boolean skipNameCheck;
    public final String appId;

    public EventLogTask(MeasurementEventManager owner, String origin, String name, long timestamp, Bundle params,
                        boolean allowInterceptor, boolean processParams, boolean skipNameCheck, String appId) {
        this.owner = owner;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.allowInterceptor = allowInterceptor;
        this.processParams = processParams;
        this.skipNameCheck = skipNameCheck;
        this.appId = appId;
    }

    @Override
    public final void run() {
        // Arguments go through in constructor order. `allowInterceptor`, `processParams` and
        // `skipNameCheck` are only forwarded; their effect is decided inside `logEventImpl`.
        this.owner.logEventImpl(this.origin, this.name, this.timestamp, this.params, this.allowInterceptor,
                this.processParams, this.skipNameCheck, this.appId);
    }
}
