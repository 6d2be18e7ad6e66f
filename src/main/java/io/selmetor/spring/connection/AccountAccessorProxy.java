/*
 * Binder proxy that asks a remote account accessor for its account in a single transaction.
 */
package io.selmetor.spring.connection;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

/**
 * Client side of IAccountAccessor: transaction 2 returns the account.
 */
public final class AccountAccessorProxy extends zza implements AccountAccessor {
    public AccountAccessorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @NonNull
    @Override
    public Account getAccount() throws RemoteException {
        // Sends transaction 2 with the parcel zza() returns and waits for the reply parcel.
        Parcel reply = zzB(2, zza());
        Account account = (Account) zzc.zza(reply, Account.CREATOR);
        // The Account is taken out before the reply is recycled, because a recycled parcel goes
        // back to the pool and must not be read.
        reply.recycle();
        return account;
    }
}
