/*
 * Rebuilds a ByteBundle from a parcel. It reads tagged fields until the header's end position,
 * keeps ids 1 to 4 and skips any other id, then checks the end and calls the constructor.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ByteBundleCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        // These defaults stay when a field is absent: counter 0 and null arrays, which then reach
        // the constructor's checkNotNull calls.
        long jLongValue = 0;
        byte[] bArr = null;
        byte[] bArr2 = null;
        byte[] bArr3 = null;
        while (parcel.dataPosition() < readHeader) {
            int iIntValue = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(iIntValue);
            if (type == 1) {
                jLongValue = ParcelReader.readLong(parcel, iIntValue);
            } else if (type == 2) {
                bArr = ParcelReader.readByteArray(parcel, iIntValue);
            } else if (type == 3) {
                bArr2 = ParcelReader.readByteArray(parcel, iIntValue);
            } else if (type != 4) {
                ParcelReader.skipField(parcel, iIntValue);
            } else {
                bArr3 = ParcelReader.readByteArray(parcel, iIntValue);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new ByteBundle(jLongValue, bArr, bArr2, bArr3);
    }

    @Override public final Object[] newArray(int i) {
        return new ByteBundle[i];
    }
}
