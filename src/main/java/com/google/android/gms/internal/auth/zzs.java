/*
 * Remote call that holds an Account, a token type string and an options Bundle. accept casts the
 * client to zzi and its service to zzp, then calls zzf. It passes a new zzw wrapping the stored
 * zzab and the caller's TaskCompletionSource, followed by the three stored values in constructor
 * order.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzs implements RemoteCall {
    public final zzab zza;
    public final Account zzb;
    public final String zzc;
    public final Bundle zzd;

    /**
     * The values are kept as given and are read only when accept runs, so a Bundle changed before
     * then is sent in its changed state.
     */
    public zzs(zzab accountChangeEventsApi, Account account, String authTokenType, Bundle options) {
        this.zza = accountChangeEventsApi;
        this.zzb = account;
        this.zzc = authTokenType;
        this.zzd = options;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object client, Object source) throws RemoteException {
        zzab accountChangeEventsApi = this.zza;
        ((zzp) ((zzi) client).getService()).zzf(new zzw(accountChangeEventsApi, (TaskCompletionSource) source), this.zzb, this.zzc, this.zzd);
    }
}
