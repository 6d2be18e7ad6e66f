/*
 * Binder interface for the work-account service, with a setter for the enabled state and two
 * account lookups whose answers arrive through a WorkAccountCallback rather than as return values.
 */
package io.selmetor.spring.workaccount;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface WorkAccountService extends IInterface
{
    void setWorkAccountEnabled(boolean z) throws RemoteException;

    void getAccountByName(WorkAccountCallback callback, String name) throws RemoteException;

    void getAccountSync(WorkAccountCallback workAccountCallback, Account account) throws RemoteException;
}
