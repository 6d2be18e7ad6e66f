/*
 * Rebuilds an AccountAccessRequest from a parcel written by its writeToParcel. It reads the header
 * to find where the block ends, then loops over tagged fields and dispatches on each field id.
 * Unknown ids are skipped, so a parcel with extra fields still parses.
 */
package io.selmetor.spring.connection;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.availability.ConnectionResult;
import io.selmetor.spring.parcel4.ParcelReader;

public final class AccountAccessRequestCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int readHeader = ParcelReader.readHeader(parcel);
		int i = 0;
		IBinder iBinder = null;
		ConnectionResult connectionResult = null;
		boolean z = false;
		boolean z2 = false;
		// Fields may arrive in any order or be missing; a missing field keeps its default, e.g. no
		// id 4 leaves saveDefaultAccount false and no id 3 leaves connectionResult null.
		while (parcel.dataPosition() < readHeader) {
			int readRawInt = ParcelReader.readRawInt(parcel);
			switch (ParcelReader.getType(readRawInt)) {
				case 1:
					i = ParcelReader.readInt(parcel, readRawInt);
					break;
				case 2:
					iBinder = ParcelReader.readStrongBinder(parcel, readRawInt);
					break;
				case 3:
					connectionResult = ParcelReader.readParcelable(parcel, readRawInt, ConnectionResult.CREATOR);
					break;
				case 4:
					z = ParcelReader.readBoolean(parcel, readRawInt);
					break;
				case 5:
					z2 = ParcelReader.readBoolean(parcel, readRawInt);
					break;
				default:
					ParcelReader.skipField(parcel, readRawInt);
					break;
			}
		}
		ParcelReader.ensureAtEnd(parcel, readHeader);
		return new AccountAccessRequest(i, iBinder, connectionResult, z, z2);
	}

	@Override
	public final Object[] newArray(int i) {
		return new AccountAccessRequest[i];
	}
}
