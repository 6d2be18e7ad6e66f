/*
 * Parcelable record of a byte array with three strings: type, an optional label, and name.
 * writeToParcel emits them through the getters as fields 2 to 5, and NamedBlobCreator reads the
 * same ids back. equals compares the bytes by content with Arrays.equals and the strings with
 * ObjectUtils.equal. hashCode uses Arrays.hashCode for the bytes, so equal contents hash alike.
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

import java.util.Arrays;

public class NamedBlob extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<NamedBlob> CREATOR = new NamedBlobCreator();
    @NonNull
    public final byte[] blob;
    @NonNull
    public final String type;
    @Nullable
    public final String label;
    @NonNull
    public final String name;

    public NamedBlob(@NonNull byte[] bArr, @NonNull String str, @NonNull String str2, @NonNull String str3) {
        Preconditions.checkNotNull(bArr);
        this.blob = bArr;
        Preconditions.checkNotNull(str);
        this.type = str;
        this.label = str2;
        Preconditions.checkNotNull(str3);
        this.name = str3;
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (!(obj instanceof NamedBlob)) {
            return false;
        }
        NamedBlob avatarMediaObjectV2 = (NamedBlob) obj;
        // Byte content, not array identity, decides equality, so two separate {1, 2} arrays match.
        return Arrays.equals(this.blob, avatarMediaObjectV2.blob) && ObjectUtils.equal(this.type, avatarMediaObjectV2.type) && ObjectUtils.equal(this.label, avatarMediaObjectV2.label) && ObjectUtils.equal(this.name, avatarMediaObjectV2.name);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode keeps the hash consistent with the content-based equals above.
        return ObjectUtils.hash(Arrays.hashCode(this.blob), this.type, this.label, this.name);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        int iBeginHeader = ParcelWriter.beginHeader(parcel);
        // Ids 2 to 5 here must match the cases in NamedBlobCreator.
        ParcelWriter.writeByteArray(parcel, 2, getBlob(), false);
        ParcelWriter.writeString(parcel, 3, getType(), false);
        ParcelWriter.writeString(parcel, 4, getLabel(), false);
        ParcelWriter.writeString(parcel, 5, getName(), false);
        ParcelWriter.finishHeader(parcel, iBeginHeader);
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    @NonNull
    public String getType() {
        return this.type;
    }

    @Nullable
    public String getLabel() {
        return this.label;
    }

    @NonNull
    public byte[] getBlob() {
        // Returns the stored array itself, so writes to it change this object.
        return this.blob;
    }
}
