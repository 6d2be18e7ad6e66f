/*
 * Remote call that carries an account name. accept casts the client to zzi, gets its service as
 * zzp, and invokes zzh with the name and a new zzy built from the stored zzab and the caller's
 * TaskCompletionSource.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzq implements RemoteCall {
    public final zzab zza;
    public final String zzb;

    public zzq(zzab accountChangeEventsApi, String accountName) {
        this.zza = accountChangeEventsApi;
        this.zzb = accountName;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object client, Object source) throws RemoteException {
        zzab accountChangeEventsApi = this.zza;
        ((zzp) ((zzi) client).getService()).zzh(new zzy(accountChangeEventsApi, (TaskCompletionSource) source), this.zzb);
    }
}
