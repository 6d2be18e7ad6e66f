/*
 * Parcelable triple of a required key, a required value and an optional hint. It is written as
 * string fields 2, 3 and 4 and read back by KeyValueHintCreator with the same ids. equals and
 * hashCode use all three strings.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class KeyValueHint extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<KeyValueHint> CREATOR = new KeyValueHintCreator();
    @NonNull
    public final String key;
    @NonNull
    public final String value;
    @Nullable
    public final String hint;

    /**
     * key and value go through checkNotNull, while hint is stored without a check and may be null.
     */
    public KeyValueHint(@NonNull String str, @NonNull String str2, @Nullable String str3) {
        Preconditions.checkNotNull(str);
        this.key = str;
        Preconditions.checkNotNull(str2);
        this.value = str2;
        this.hint = str3;
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (!(obj instanceof KeyValueHint)) {
            return false;
        }
        KeyValueHint keyValueHint = (KeyValueHint) obj;
        // Key, value and hint are compared in that order, and the comparison stops at the first
        // mismatch.
        return ObjectUtils.equal(this.key, keyValueHint.key) && ObjectUtils.equal(this.value, keyValueHint.value) && ObjectUtils.equal(this.hint, keyValueHint.hint);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(this.key, this.value, this.hint);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        int iBeginHeader = ParcelWriter.beginHeader(parcel);
        // Written through the getters; ids 2 to 4 must match KeyValueHintCreator's cases.
        ParcelWriter.writeString(parcel, 2, getKey(), false);
        ParcelWriter.writeString(parcel, 3, getValue(), false);
        ParcelWriter.writeString(parcel, 4, getHint(), false);
        ParcelWriter.finishHeader(parcel, iBeginHeader);
    }

    @NonNull
    public String getValue() {
        return this.value;
    }

    @Nullable
    public String getHint() {
        return this.hint;
    }

    @NonNull
    public String getKey() {
        return this.key;
    }
}
