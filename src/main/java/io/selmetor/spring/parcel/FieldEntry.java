/*
 * Pairs a field name with its FieldSpec plus an integer id, and writes them as tagged fields 1 to
 * 3 that FieldEntryCreator reads back. ConfigBundle's constructor consumes name and spec from
 * these entries.
 */
package io.selmetor.spring.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class FieldEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FieldEntry> CREATOR = new FieldEntryCreator();
    public final int fieldId;
    public final String fieldName;
    public final ModelBase.FieldSpec<?, ?> fieldValue;

    public FieldEntry(int id, String name, ModelBase.FieldSpec<?, ?> fieldSpec) {
        this.fieldId = id;
        this.fieldName = name;
        this.fieldValue = fieldSpec;
    }

    public FieldEntry(String name, ModelBase.FieldSpec<?, ?> fieldSpec) {
        // The two-argument form always stores id 1.
        this.fieldId = 1;
        this.fieldName = name;
        this.fieldValue = fieldSpec;
    }

    @Override // io.selmetor.spring.parcel4.AbstractSafeParcelable, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.fieldId);
        ParcelWriter.writeString(parcel, 2, this.fieldName, false);
        // The nested spec is written with the caller's flags so FieldSpec's own writer sees them.
        ParcelWriter.writeParcelable(parcel, 3, this.fieldValue, flags, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
