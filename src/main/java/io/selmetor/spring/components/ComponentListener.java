package io.selmetor.spring.components;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.task.CompletionListener;

/**
 * Told when the stored components have loaded, and takes identifiers merged into them.
 */
@AnyThread
public interface ComponentListener extends CompletionListener {
    @WorkerThread
    void addDeviceIdentifier(@NonNull JsonObjectOps deviceIdentifier);

    @WorkerThread
    void addAppIdentifier(@NonNull JsonObjectOps appIdentifier);
}
