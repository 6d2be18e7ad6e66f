/*
 * Remote call that sends an AccountChangeEventsRequest. accept casts the client to zzi and its
 * service to zzp, then calls zze with the request and a zzz callback. The service's reply then
 * runs through zzl, which decodes it, and zzz, which forwards it with the task source to zzab.zzf.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.auth.AccountChangeEventsRequest;

public final class zzu implements RemoteCall {
    public final zzab zza;
    public final AccountChangeEventsRequest zzb;

    public zzu(zzab accountChangeEventsApi, AccountChangeEventsRequest accountChangeEventsRequest) {
        this.zza = accountChangeEventsApi;
        this.zzb = accountChangeEventsRequest;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object client, Object source) throws RemoteException {
        zzab accountChangeEventsApi = this.zza;
        AccountChangeEventsRequest accountChangeEventsRequest = this.zzb;
        zzi accountChangeEventsClient = (zzi) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) source;
        // zzz keeps only the TaskCompletionSource. Its zzb passes the Status and response it
        // receives, plus that source, to the static zzab.zzf.
        zzz callback = new zzz(accountChangeEventsApi, taskCompletionSource);
        ((zzp) accountChangeEventsClient.getService()).zze(callback, accountChangeEventsRequest);
    }
}
