/*
 * Holds a version code and five string lists, one per transfer state, under field ids 1 to 6.
 * Unlike AccountTransfer it keeps no record of set fields: isFieldSet answers true for every
 * field. writeToParcel calls the writer for all six ids each time, whether or not a list is null.
 * The list fields can also be assigned by id through setStringsInternal, using the specs in
 * FIELD_MAP.
 */
package io.selmetor.spring.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import io.selmetor.spring.parcel.AbstractModel;

import io.selmetor.spring.parcel.ModelBase;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StatusList extends AbstractModel {
	public static final Parcelable.Creator<StatusList> CREATOR = new StatusListCreator();
	/**
	 * Maps external names to specs for ids 2 to 6. The in-progress list uses the name in_progress,
	 * not the Java field name.
	 */
	public static final ArrayMap FIELD_MAP = new ArrayMap();

	public final int versionCode;
	public List registered;
	public List inProgress;
	public List success;
	public List failed;
	public List escrowed;

	public StatusList() {
		this.versionCode = 1;
	}

	/**
	 * Every list may be null, and versionCode is taken as given.
	 */
	public StatusList(int versionCode, @Nullable List registered, @Nullable List inProgress, @Nullable List success, @Nullable List failed, @Nullable List escrowed) {
		this.versionCode = versionCode;
		this.registered = registered;
		this.inProgress = inProgress;
		this.success = success;
		this.failed = failed;
		this.escrowed = escrowed;
	}


	@Override
	public final Map getFieldMappings() {
		return FIELD_MAP;
	}

	@Override
	public final boolean isFieldSet(ModelBase.FieldSpec field) {
		// Always true, so any check of set fields treats all six values as present, null or not.
		return true;
	}

	@Override
	public final Object getFieldValue(ModelBase.FieldSpec field) {
		switch (field.getFieldId()) {
			case 1: {
				// The int is autoboxed to Integer, as the Object return type requires.
				return this.versionCode;
			}
			case 2: {
				return this.registered;
			}
			case 3: {
				return this.inProgress;
			}
			case 4: {
				return this.success;
			}
			case 5: {
				return this.failed;
			}
			case 6: {
				return this.escrowed;
			}
		}

		throw new IllegalStateException("Unknown SafeParcelable id=" + field.getFieldId());
	}

	@Override
	public final void setStringsInternal(ModelBase.FieldSpec field, String fieldName, ArrayList values) {
		int i = field.getFieldId();
		// Assigns the given ArrayList itself to the matching field. Id 1 and any other id fall to
		// the default branch and raise IllegalArgumentException.
		switch (i) {
			case 2: {
				this.registered = values;
				break;
			}
			case 3: {
				this.inProgress = values;
				break;
			}
			case 4: {
				this.success = values;
				break;
			}
			case 5: {
				this.failed = values;
				break;
			}
			case 6: {
				this.escrowed = values;
				break;
			}
			default: {
				throw new IllegalArgumentException(String.format("Field with id=%d is not known to be a string list.", new Object[] {
				        Integer.valueOf(i)
				}));
			}
		}
	}

	static {
		StatusList.FIELD_MAP.put("registered", ModelBase.FieldSpec.forStringList("registered", 2));
		StatusList.FIELD_MAP.put("in_progress", ModelBase.FieldSpec.forStringList("in_progress", 3));
		StatusList.FIELD_MAP.put("success", ModelBase.FieldSpec.forStringList("success", 4));
		StatusList.FIELD_MAP.put("failed", ModelBase.FieldSpec.forStringList("failed", 5));
		StatusList.FIELD_MAP.put("escrowed", ModelBase.FieldSpec.forStringList("escrowed", 6));
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int headerStart = ParcelWriter.beginObjectHeader(parcel);
		// Fields are written in id order 1 to 6, the same ids that FIELD_MAP and getFieldValue
		// use.
		ParcelWriter.writeInt(parcel, 1, this.versionCode);
		ParcelWriter.writeStringList(parcel, 2, registered, false);
		ParcelWriter.writeStringList(parcel, 3, inProgress, false);
		ParcelWriter.writeStringList(parcel, 4, success, false);
		ParcelWriter.writeStringList(parcel, 5, failed, false);
		ParcelWriter.writeStringList(parcel, 6, escrowed, false);
		ParcelWriter.finishObjectHeader(parcel, headerStart);
	}
}
