package io.selmetor.spring.tracker2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.storage.Storage;

/**
 * A part of the tracker profile kept in storage: load reads it back, setEnabled(true) resets it.
 */
@AnyThread
public abstract class PersistedStore implements Loadable {
    @NonNull
    public final Storage storage;

    public PersistedStore(@NonNull Storage storage) {
        this.storage = storage;
    }

    @WorkerThread
    @Override
    public final void load() {
        onLoad();
    }

    @WorkerThread
    public abstract void onLoad();
}
