/*
 * Parcelable holding a version code and a mutable list of ConnectionDetails. writeToParcel emits
 * these as field ids 1 and 2 inside a header block, and CREATOR is a ResponseCreator2 instance.
 */
package io.selmetor.spring.connection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public class AuthResponse extends AbstractSafeParcelable {
	public final int versionCode;
	public List<ConnectionDetails> scopeList;

	public final int getVersionCode() {
		return this.versionCode;
	}

	@Nullable
	public final List<ConnectionDetails> getScopeList() {
		return this.scopeList;
	}

	public AuthResponse(int i, List<ConnectionDetails> list) {
		this.versionCode = i;
		this.scopeList = list;
	}

	public final void addScope(@NonNull ConnectionDetails connectionDetails) {
		// The constructor may store a null list, so the list is created on the first add;
		// getScopeList still returns null when nothing was added.
		if (this.scopeList == null) {
			this.scopeList = new ArrayList<>();
		}
		this.scopeList.add(connectionDetails);
	}

	@Override
	public final void writeToParcel(@NonNull Parcel parcel, int i) {
		int beginHeader = ParcelWriter.beginHeader(parcel);
		ParcelWriter.writeInt(parcel, 1, this.versionCode);
		ParcelWriter.writeTypedList(parcel, 2, this.scopeList, false);
		ParcelWriter.finishHeader(parcel, beginHeader);
	}

	@NonNull
	public static final Parcelable.Creator<AuthResponse> CREATOR = new ResponseCreator2();
}
