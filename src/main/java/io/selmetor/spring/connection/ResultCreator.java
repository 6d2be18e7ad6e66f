/*
 * Rebuilds a ClientInfo from a parcel written in the safe-parcelable layout. createFromParcel
 * reads the header to learn where the object ends, then loops over tagged fields, decoding ids 1
 * to 5 into locals and skipping unknown ids. Finally it checks that the position matches that end
 * before building the result.
 */
package io.selmetor.spring.connection;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = ParcelReader.readHeader(parcel);
        // Defaults used for any field absent from the parcel: false for the flags, zero for the
        // ints.
        boolean available = false;
        boolean connected = false;
        int resolution = 0;
        int customHeader = 0;
        int errorCode = 0;
        while(parcel.dataPosition() < validate) {
            int data = ParcelReader.readRawInt(parcel);
            int field = ParcelReader.getType(data);
            switch (field) {
                case 1:
                    customHeader = ParcelReader.readInt(parcel, data);
                    break;
                case 2:
                    available = ParcelReader.readBoolean(parcel, data);
                    break;
                case 3:
                    connected = ParcelReader.readBoolean(parcel, data);
                    break;
                case 4:
                    resolution = ParcelReader.readInt(parcel, data);
                    break;
                case 5:
                    errorCode = ParcelReader.readInt(parcel, data);
                    break;
                default:
                    // Skipping unknown ids lets parcels that carry extra fields still be read.
                    ParcelReader.skipField(parcel, data);
            }
        }

        ParcelReader.ensureAtEnd(parcel, validate);
        return new ClientInfo(customHeader, available, connected, resolution, errorCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ClientInfo[size];
    }
}
