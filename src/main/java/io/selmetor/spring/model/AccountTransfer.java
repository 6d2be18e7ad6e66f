/*
 * Models one account transfer entry that is filled either from a parcel through
 * AccountTransferCreator or by name through the FIELD_MAP specs and the typed setters. setFieldIds
 * records which field ids hold values: the setters add their id, isFieldSet reads it, and
 * writeToParcel emits only those ids. Ids 5 and 6, the PendingIntent and TimedFlag, travel only
 * through the parcel path. FIELD_MAP lists ids 2 to 4, and getFieldValue answers only ids 1 to 4.
 */
package io.selmetor.spring.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArraySet;

import io.selmetor.spring.parcel.AbstractModel;

import io.selmetor.spring.parcel.ModelBase;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AccountTransfer extends AbstractModel {
	public static final Parcelable.Creator<AccountTransfer> CREATOR = new AccountTransferCreator();
	/**
	 * Keyed by external field name; the static block below fills it once with specs for ids 2, 3
	 * and 4.
	 */
	public static final HashMap FIELD_MAP = new HashMap();

	/**
	 * Holds the ids present in this instance. The parcel constructor takes the caller's set as is,
	 * and later setters add to it.
	 */
	public final Set setFieldIds;
	public final int versionCode;
	public String accountType;
	public int status;
	public byte[] transferBytes;
	public PendingIntent pendingIntent;
	public TimedFlag timedFlag;

	/**
	 * Starts with an empty set, so versionCode 1 is held but not marked as set, and writeToParcel
	 * omits id 1 for such an instance.
	 */
	public AccountTransfer() {
		this.setFieldIds = new ArraySet(3);
		this.versionCode = 1;
	}

	public AccountTransfer(Set set, int versionCode, String accountType, int status, byte[] transferBytes, PendingIntent pendingIntent, TimedFlag timedFlag) {
		this.setFieldIds = set;
		this.versionCode = versionCode;
		this.accountType = accountType;
		this.status = status;
		this.transferBytes = transferBytes;
		this.pendingIntent = pendingIntent;
		this.timedFlag = timedFlag;
	}

	@Override
	public final Map getFieldMappings() {
		return AccountTransfer.FIELD_MAP;
	}

	@Override
	public final boolean isFieldSet(ModelBase.FieldSpec field) {
		return this.setFieldIds.contains(Integer.valueOf(field.getFieldId()));
	}

	@Override
	public final Object getFieldValue(ModelBase.FieldSpec field) {
		switch (field.getFieldId()) {
			case 1: {
				return Integer.valueOf(this.versionCode);
			}
			case 2: {
				return this.accountType;
			}
			case 3: {
				return Integer.valueOf(this.status);
			}
			case 4: {
				return this.transferBytes;
			}
		}

		// Any other id, including 5 and 6, ends here with IllegalStateException.
		throw new IllegalStateException("Unknown SafeParcelable id=" + field.getFieldId());
	}

	@Override
	public final void setStringInternal(ModelBase.FieldSpec field, String fieldName, String value) {
		int i = field.getFieldId();
		// Only id 2, accountType, accepts a string. Marking the id in setFieldIds is what makes
		// writeToParcel include the new value.
		if (i == 2) {
			this.accountType = value;
			this.setFieldIds.add(Integer.valueOf(i));
		} else {
			throw new IllegalArgumentException(String.format("Field with id=%d is not known to be a string.", new Object[] {
				Integer.valueOf(i)
			}));
		}
	}

	@Override
	public final void setIntegerInternal(ModelBase.FieldSpec field, String fieldName, int value) {
		int id = field.getFieldId();
		// Only id 3 is an int here. For example, setting status to 7 adds 3 to setFieldIds, so the
		// next parcel write carries field 3 with value 7.
		if (id == 3) {
			this.status = value;
			this.setFieldIds.add(Integer.valueOf(id));
		} else {
			throw new IllegalArgumentException("Field with id=" + id + " is not known to be an int.");
		}
	}

	@Override
	public final void setDecodedBytesInternal(ModelBase.FieldSpec field, String fieldName, byte[] bytes) {
		int i = field.getFieldId();
		// Id 4 alone takes bytes, and the array is stored by reference.
		if (i == 4) {
			this.transferBytes = bytes;
			this.setFieldIds.add(Integer.valueOf(i));
		} else {
			throw new IllegalArgumentException("Field with id=" + i + " is not known to be an byte array.");
		}
	}

	static {
		AccountTransfer.FIELD_MAP.put("accountType", ModelBase.FieldSpec.forString("accountType", 2));
		AccountTransfer.FIELD_MAP.put("status", ModelBase.FieldSpec.forInteger("status", 3));
		AccountTransfer.FIELD_MAP.put("transferBytes", ModelBase.FieldSpec.forBytes("transferBytes", 4));
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The position returned here goes back to finishObjectHeader once all fields are written.
		// Fields are emitted in id order, each only when setFieldIds holds its id.
		int headerStart = ParcelWriter.beginObjectHeader(dest);

		Set set = this.setFieldIds;
		if (set.contains(Integer.valueOf(1))) {
			ParcelWriter.writeInt(dest, 1, this.versionCode);
		}

		if (set.contains(Integer.valueOf(2))) {
			ParcelWriter.writeString(dest, 2, this.accountType, true);
		}

		if (set.contains(Integer.valueOf(3))) {
			ParcelWriter.writeInt(dest, 3, this.status);
		}

		if (set.contains(Integer.valueOf(4))) {
			ParcelWriter.writeByteArray(dest, 4, this.transferBytes, true);
		}

		if (set.contains(Integer.valueOf(5))) {
			ParcelWriter.writeParcelable(dest, 5, this.pendingIntent, flags, true);
		}

		if (set.contains(Integer.valueOf(6))) {
			ParcelWriter.writeParcelable(dest, 6, this.timedFlag, flags, true);
		}

		ParcelWriter.finishObjectHeader(dest, headerStart);
	}
}
