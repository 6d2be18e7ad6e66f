package io.selmetor.spring.identifier;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Interface to obtain unique identifiers
 */
@AnyThread
public interface IdSupplier {

    /**
     * Returns a unique identifier with status code evaluated
     */
    @NonNull
    @WorkerThread
    Pair<String, Integer> getIdAndStatusCode(@NonNull Context ctx) throws Exception;

    /**
     * Returns a unique identifier with ad identifier limit status
     */
    @NonNull
    @WorkerThread
    Pair<String, Boolean> getAdIdAndLimitFlag(@NonNull Context ctx) throws Exception;

    /**
     * Returns a plain id
     */
    @NonNull
    @WorkerThread
    String getPlainId(@NonNull Context ctx) throws Exception;

    /**
     * Returns an alternative id with ad identifier limit status
     */
    @NonNull
    @WorkerThread
    Pair<String, Boolean> getAltIdAndLimitFlag(@NonNull Context ctx) throws Exception;

    /**
     * Returns a supplier id
     */
    @NonNull
    @WorkerThread
    String getPlainSupplierId(@NonNull Context ctx) throws Exception;

    /**
     * Returns a supplier id with ad identifier limit status
     */
    @NonNull
    @WorkerThread
    Pair<String, Boolean> getSupplierIdAndLimitFlag(@NonNull Context ctx) throws Exception;

}
