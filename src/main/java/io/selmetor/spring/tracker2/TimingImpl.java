/*
 * Persists the time of the first load: onLoad reads it from storage and, when none is stored,
 * takes the current time and writes it back.
 */
package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.storage.Storage;
import io.selmetor.spring.util.TimeUtils;

/**
 * Records when the profile was first loaded.
 */
@AnyThread
public final class TimingImpl extends PersistedStore implements Timing {
    public long firstLoadTime = 0;

    public TimingImpl(@NonNull Storage storage) {
        super(storage);
    }

    @Override
    public synchronized void onLoad() {
        firstLoadTime = storage.getLong("timing.first_load_time_millis", 0L);
        // Zero means never stored; setEnabled(true) clears only the field, so the next onLoad
        // reads the stored time back.
        if (firstLoadTime == 0) {
            firstLoadTime = TimeUtils.nowMillis();
            storage.setLong("timing.first_load_time_millis", firstLoadTime);
        }
    }

    @Override
    public synchronized void setEnabled(boolean enabled) {
        if (enabled) {
            firstLoadTime = 0;
        }
    }
}
