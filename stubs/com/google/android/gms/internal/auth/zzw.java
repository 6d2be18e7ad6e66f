// Stands in for one of Google Play services' auth reply callbacks (com.google.android.gms.internal
// .auth.zzw): it keeps the task source the service's reply completes.
package com.google.android.gms.internal.auth;

import com.google.android.gms.tasks.TaskCompletionSource;

public class zzw {
    final zzab api;
    final TaskCompletionSource source;

    public zzw(zzab api, TaskCompletionSource source) {
        this.api = api;
        this.source = source;
    }
}
