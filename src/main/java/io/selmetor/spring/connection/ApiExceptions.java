package io.selmetor.spring.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Turns a failed Status into the exception a failed Task carries.
 */
public final class ApiExceptions {
    @NonNull
    public static ApiException fromStatus(@NonNull Status status) {
        return new ApiException(status);
    }
}
