package io.selmetor.spring.ipc;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

/**
 * Unwraps a {@code Task<Bundle>} into the bundle result, mapping failures to an
 * IOException with the SERVICE_NOT_AVAILABLE code.
 */
public final class ResponseUnwrapper implements Continuation {

    public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper();

    @Override
    public final Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            // On success the bundle is passed through unchanged.
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String valueOf = String.valueOf(task.getException());
            String.valueOf(valueOf).length();
        }
        // Every failure, including timeouts, becomes SERVICE_NOT_AVAILABLE, with the original
        // exception kept as the cause.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }
}
