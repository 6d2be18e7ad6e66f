// Stands in for Google Play services' auth API client (com.google.android.gms.internal.auth.zzab):
// here only its reply rule, which completes a call's task from the service's Status.
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public class zzab {
    /** Sets the result when the status is a success, else fails the task with the status. */
    public static void zzf(Status status, Object result, TaskCompletionSource source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
