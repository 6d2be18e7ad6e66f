package io.selmetor.spring.queue;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.datapoint.BaseSettings;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.fetch.DataResult;

/**
 * Unit of queued work. ListenableQueue finds and deletes tickets by getRequestData().toString().
 */
@AnyThread
public interface Ticket {

    /**
     * Prepare a ticket
     *
     * @param context Context
     * @param count   Count
     * @return Result
     */
    @NonNull
    @WorkerThread
    DataResult prepare(@NonNull Context context, int count, @Nullable long[] deviceIds);

    /**
     * @param settings Settings
     * @return Yes if it can be handled
     */
    boolean canHandle(@NonNull Context context, @NonNull BaseSettings settings);

    /**
     * Handle the ticket
     *
     * @param settings Settings
     */
    @WorkerThread
    void handle(@NonNull Context context, @NonNull BaseSettings settings);

    /**
     * The string form serves as the ticket's store key, so it should stay stable while queued.
     */
    @NonNull
    JsonObjectOps getRequestData();

    @NonNull
    JsonObjectOps getResponseData();

    @NonNull
    JsonObjectOps getData();
}
