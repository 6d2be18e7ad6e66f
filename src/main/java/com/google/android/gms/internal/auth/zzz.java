/*
 * Result callback for the account change events call. It keeps the caller's TaskCompletionSource,
 * and when zzl decodes a reply, passes the Status, the response and that source to the static
 * zzab.zzf.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.auth.AccountChangeEventsResponse;

public final class zzz extends zzl {
    public final TaskCompletionSource zza;

    /**
     * The zzab argument is not stored; only the task source is kept.
     */
    public zzz(zzab accountChangeEventsApi, TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.auth.zzm
    public final void zzb(Status status, AccountChangeEventsResponse accountChangeEventsResponse) {
        zzab.zzf(status, accountChangeEventsResponse, this.zza);
    }
}
