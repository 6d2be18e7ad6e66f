/*
 * Remote call that carries an Account. accept casts the client to zzi, gets its service as zzp,
 * and calls zzg with that Account and a new zzaa wrapping the stored zzab and the caller's
 * TaskCompletionSource.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzr implements RemoteCall {
    public final zzab zza;
    public final Account zzb;

    public zzr(zzab accountChangeEventsApi, Account account) {
        this.zza = accountChangeEventsApi;
        this.zzb = account;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object client, Object source) throws RemoteException {
        zzab accountChangeEventsApi = this.zza;
        ((zzp) ((zzi) client).getService()).zzg(new zzaa(accountChangeEventsApi, (TaskCompletionSource) source), this.zzb);
    }
}
