// Stands in for one of Google Play services' auth reply callbacks (com.google.android.gms.internal
// .auth.zzy): it keeps the task source the service's reply completes.
package com.google.android.gms.internal.auth;

import com.google.android.gms.tasks.TaskCompletionSource;

public class zzy {
    final zzab api;
    final TaskCompletionSource source;

    public zzy(zzab api, TaskCompletionSource source) {
        this.api = api;
        this.source = source;
    }
}
