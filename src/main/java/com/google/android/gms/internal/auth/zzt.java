/*
 * Remote call that holds a zzbw request. accept casts the client to zzi and its service to zzp,
 * then calls zzd with a new zzx and the request. The zzx is built from the stored zzab and the
 * caller's TaskCompletionSource.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzt implements RemoteCall {
    public final zzab zza;
    public final zzbw zzb;

    public zzt(zzab accountChangeEventsApi, zzbw request) {
        this.zza = accountChangeEventsApi;
        this.zzb = request;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object client, Object source) throws RemoteException {
        zzab accountChangeEventsApi = this.zza;
        ((zzp) ((zzi) client).getService()).zzd(new zzx(accountChangeEventsApi, (TaskCompletionSource) source), this.zzb);
    }
}
