// Stands in for one of Google Play services' auth reply callbacks (com.google.android.gms.internal
// .auth.zzx): it keeps the task source the service's reply completes.
package com.google.android.gms.internal.auth;

import com.google.android.gms.tasks.TaskCompletionSource;

public class zzx {
    final zzab api;
    final TaskCompletionSource source;

    public zzx(zzab api, TaskCompletionSource source) {
        this.api = api;
        this.source = source;
    }
}
