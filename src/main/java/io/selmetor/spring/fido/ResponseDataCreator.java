/*
 * Rebuilds a ResponseData from the header-framed parcel that ResponseData.writeToParcel writes,
 * and sizes ResponseData arrays.
 */
package io.selmetor.spring.fido;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ResponseDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        int i = 0;
        byte[] bArr = null;
        String str = null;
        String str2 = null;
        // Id 1 is the code, 2 the version string, 3 the key bytes and 4 the client data. Other ids
        // are skipped, and a repeated id keeps the last value read.
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(readRawInt);
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            ParcelReader.skipField(parcel, readRawInt);
                        } else {
                            str2 = ParcelReader.readString(parcel, readRawInt);
                        }
                    } else {
                        bArr = ParcelReader.readByteArray(parcel, readRawInt);
                    }
                } else {
                    str = ParcelReader.readString(parcel, readRawInt);
                }
            } else {
                i = ParcelReader.readInt(parcel, readRawInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        // Absent fields arrive as 0 or null, and the constructor parses the version string, so a
        // bad version fails here with IllegalArgumentException.
        return new ResponseData(i, str, bArr, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResponseData[i];
    }
}
