/*
 * Gives field-mapped models value equality, hashing and byte serialization driven by the field
 * specs from getFieldMappings. equals and hashCode both walk those specs and consult isFieldSet
 * and getFieldValue, so two models compare equal only when the same fields are set with equal
 * values. toByteArray reuses the subclass's writeToParcel. The value lookups return defaults
 * (false, null) that subclasses are expected to override.
 */
package io.selmetor.spring.parcel;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.FieldModel;

public abstract class AbstractModel extends ModelBase implements FieldModel {
    @Override // io.selmetor.spring.parcel.ModelBase, io.selmetor.spring.parcel4.FieldModel
    public boolean isPrimitiveFieldSet(@NonNull String fieldName) {
        return false;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // io.selmetor.spring.parcel.ModelBase, io.selmetor.spring.parcel4.FieldModel
    @Nullable
    public Object getValueObject(@NonNull String fieldName) {
        return null;
    }

    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // isInstance accepts obj when its class is this object's runtime class or a subclass of
        // it.
        if (!getClass().isInstance(obj)) {
            return false;
        }
        ModelBase modelBase = (ModelBase) obj;
        // A field counts as matching only if both sides have it set with equal values, or both
        // leave it unset.
        for (ModelBase.FieldSpec<?, ?> field : getFieldMappings().values()) {
            if (isFieldSet(field)) {
                if (!modelBase.isFieldSet(field) || !ObjectUtils.equal(getFieldValue(field), modelBase.getFieldValue(field))) {
                    return false;
                }
            } else if (modelBase.isFieldSet(field)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int hash = 0;
        // Unset fields are skipped; for set values hashing 3 then 5 the result is (0*31+3)*31+5 =
        // 98.
        for (ModelBase.FieldSpec<?, ?> field : getFieldMappings().values()) {
            if (isFieldSet(field)) {
                Object fieldValue = getFieldValue(field);
                // A field reported as set must have a non-null value, otherwise this check rejects
                // it before hashCode is called.
                Preconditions.checkNotNull(fieldValue);
                hash = (hash * 31) + fieldValue.hashCode();
            }
        }
        return hash;
    }

    @NonNull
    public byte[] toByteArray() {
        // Serializes with flags 0 and copies the marshalled bytes out before recycling the pooled
        // Parcel, since the Parcel must not be used after recycle.
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
