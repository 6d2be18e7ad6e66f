/*
 * Immutable parcelable record that carries an optional account-accessor binder, a ConnectionResult
 * and two flags across a process boundary. writeToParcel stores the five fields under field ids 1
 * to 5 inside one header block, and AccountAccessRequestCreator reads them back by those same ids,
 * so the two files must keep the ids matched. getAccountAccessor turns the raw binder into an
 * AccountAccessor on each call, and equals compares requests through that accessor and the
 * connection result.
 */
package io.selmetor.spring.connection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.availability.ConnectionResult;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class AccountAccessRequest extends AbstractSafeParcelable {

	public final int versionCode;
	@Nullable
	public final IBinder accountAccessorBinder;
	public final ConnectionResult connectionResult;
	public final boolean saveDefaultAccount;
	public final boolean fromPlatform;
	@Nullable
	public final AccountAccessor getAccountAccessor() {
		// A null binder gives null without reaching asInterface, so two requests without an
		// accessor match on that part of equals.
		if (accountAccessorBinder == null) { return null; }
		return AccountAccessor.AccountAccessorStub.asInterface(accountAccessorBinder);
	}

	public final boolean isSaveDefaultAccount() {
		return saveDefaultAccount;
	}

	public final boolean isFromPlatform() {
		return fromPlatform;
	}

	public final ConnectionResult getConnectionResult() {
		return connectionResult;
	}

	public AccountAccessRequest(int versionCode, @Nullable IBinder binder, ConnectionResult connectionResult, boolean saveDefaultAccount, boolean fromPlatform) {
		this.versionCode = versionCode;
		this.accountAccessorBinder = binder;
		this.connectionResult = connectionResult;
		this.saveDefaultAccount = saveDefaultAccount;
		this.fromPlatform = fromPlatform;
	}

	@Override
	public final boolean equals(@Nullable Object obj) {
		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AccountAccessRequest)) {
			return false;
		}
		AccountAccessRequest accountAccessRequest = (AccountAccessRequest) obj;
		// Only the connection result and the accessor are compared; versionCode and both flags are
		// ignored, so requests that differ only in flags are equal. connectionResult must be
		// non-null here, or this throws NullPointerException.
		return this.connectionResult.equals(accountAccessRequest.connectionResult) && ObjectUtils.equal(getAccountAccessor(), accountAccessRequest.getAccountAccessor());
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The returned position is handed to finishHeader, which closes the block; every field
		// write has to sit between these two calls.
		int beginHeader = ParcelWriter.beginHeader(parcel);
		ParcelWriter.writeInt(parcel, 1, this.versionCode);
		ParcelWriter.writeBinder(parcel, 2, this.accountAccessorBinder, false);
		ParcelWriter.writeParcelable(parcel, 3, this.connectionResult, flags, false);
		ParcelWriter.writeBoolean(parcel, 4, this.saveDefaultAccount);
		ParcelWriter.writeBoolean(parcel, 5, this.fromPlatform);
		ParcelWriter.finishHeader(parcel, beginHeader);
	}

	public static final Parcelable.Creator<AccountAccessRequest> CREATOR = new AccountAccessRequestCreator();

}
