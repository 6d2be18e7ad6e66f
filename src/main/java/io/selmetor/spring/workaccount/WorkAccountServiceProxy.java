/*
 * Client-side proxy implementing WorkAccountService over an IBinder: each method obtains a parcel,
 * writes its arguments in a fixed order and hands the parcel over with a distinct code from 1 to
 * 3.
 */
package io.selmetor.spring.workaccount;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth.zza;
import com.google.android.gms.internal.auth.zzc;

public final class WorkAccountServiceProxy extends zza implements WorkAccountService
{
    public WorkAccountServiceProxy(IBinder binder) {
        // The descriptor must match the one WorkAccountServiceStub checks in asInterface.
        super(binder, "com.google.android.gms.auth.account.IWorkAccountService");
    }

    @Override
    public final void setWorkAccountEnabled(boolean bool) throws RemoteException {
        Parcel parcel = zza();
        zzc.zzc(parcel, bool);
        zzc(1, parcel);
    }

    @Override
    public final void getAccountByName(WorkAccountCallback callback, String str) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, callback);
        parcel.writeString(str);
        zzc(2, parcel);
    }

    @Override
    public final void getAccountSync(WorkAccountCallback callback, Account account) throws RemoteException {
        Parcel parcel = zza();
        // The callback is written before the account, so the receiving side must read them in the
        // same order.
        zzc.zze(parcel, callback);
        zzc.zzd(parcel, account);
        zzc(3, parcel);
    }
}
