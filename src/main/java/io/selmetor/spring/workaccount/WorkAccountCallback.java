/*
 * Binder callback that receives two kinds of replies: whether work accounts are enabled, and an
 * account result that may be null.
 */
package io.selmetor.spring.workaccount;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

public interface WorkAccountCallback extends IInterface
{
    void onEnabledResult(boolean z) throws RemoteException;

    void onAccountResult(@Nullable Account account) throws RemoteException;
}
