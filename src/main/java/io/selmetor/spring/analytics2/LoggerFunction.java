/*
 * Builds a new object named "internal.logger" on every call; its handler passes each message to
 * the store's log sink and gives the caller back null.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.internal.measurement.zzo;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Lets edit-event scripts write a message to the measurement log at info level.
 */
public final class LoggerFunction implements Callable {
    public final RemoteConfigStore store;

    public LoggerFunction(RemoteConfigStore store) {
        this.store = store;
    }

    @Override
    public final Object call() {
        // The handler reads store.logSink only when a message arrives, so it uses whatever sink
        // the store holds at that moment.
        return new zzn("internal.logger", new zzo() {
            @Override
            public String zza(String message) {
                store.logSink.zza(3, message, Collections.emptyList(), false, true);
                return null;
            }
        });
    }
}
