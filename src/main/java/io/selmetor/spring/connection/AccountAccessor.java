/*
 * Binder interface with one remote call that returns an Account, plus a stub base whose
 * asInterface maps an IBinder to an AccountAccessor. It returns the in-process implementation when
 * the binder's local interface for the descriptor string is an AccountAccessor, and otherwise
 * wraps the binder in AccountAccessorProxy for cross-process calls.
 */
package io.selmetor.spring.connection;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.common.zzb;

public interface AccountAccessor extends IInterface {

	@NonNull
	Account getAccount() throws RemoteException;

	abstract class AccountAccessorStub extends zzb implements AccountAccessor {
		@NonNull
		public static AccountAccessor asInterface(@NonNull IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
			if (queryLocalInterface instanceof AccountAccessor) {
				return (AccountAccessor) queryLocalInterface;
			}
			return new AccountAccessorProxy(iBinder);
		}

		protected AccountAccessorStub() {
			super("com.google.android.gms.common.internal.IAccountAccessor");
		}
	}

}
