/*
 * getAccountSafely fetches the account with the caller's binder identity cleared and restores that
 * identity in finally; it returns null when the accessor is null or the remote call throws
 * RemoteException.
 */
package io.selmetor.spring.connection;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AccountAccessorClient extends AccountAccessor.AccountAccessorStub {
	@Nullable
	public static Account getAccountSafely(@NonNull AccountAccessor accountAccessor) {
		Account account = null;
		if (accountAccessor != null) {
			final long clearCallingIdentity = Binder.clearCallingIdentity();
			try {
				account = accountAccessor.getAccount();
			} catch (RemoteException e) {
			} finally {
				Binder.restoreCallingIdentity(clearCallingIdentity);
			}
		}
		return account;
	}
}
