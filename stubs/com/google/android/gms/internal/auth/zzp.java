// Stands in for Google Play services' auth service interface (com.google.android.gms.internal.auth
// .zzp): the account, token and account-change-event calls the remote calls make.
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import io.selmetor.spring.auth.AccountChangeEventsRequest;

public interface zzp extends IInterface {
    void zzd(zzx callback, zzbw request) throws RemoteException;

    void zze(zzm callback, AccountChangeEventsRequest request) throws RemoteException;

    void zzf(zzw callback, Account account, String authTokenType, Bundle options) throws RemoteException;

    void zzg(zzaa callback, Account account) throws RemoteException;

    void zzh(zzy callback, String accountName) throws RemoteException;
}
