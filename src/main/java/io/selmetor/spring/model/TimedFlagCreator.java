/*
 * Reads a TimedFlag back from a parcel, matching each tagged field to ids 1 to 4 of the layout
 * TimedFlag writes and skipping any other id. Fields the parcel lacks keep the defaults 0, false,
 * 0 and false. Unlike the account creators it tracks no set fields, because TimedFlag has none.
 */
package io.selmetor.spring.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class TimedFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int code = 0;
        boolean active = false;
        long timestamp = 0;
        boolean verified = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            int id = ParcelReader.getType(header);
            switch (id) {
                case 1 : {
                    code = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 2 : {
                    active = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3 : {
                    // The result of readLongObject is unboxed into the primitive timestamp.
                    timestamp = ParcelReader.readLongObject(parcel, header);
                    break;
                }
                case 4 : {
                    verified = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                default : {
                    ParcelReader.skipField(parcel, header);
                    break;
                }
            }
        }

        // The end-of-object check is left to ParcelReader.ensureAtEnd rather than the inline
        // comparison the account creators use.
        ParcelReader.ensureAtEnd(parcel, end);
        return new TimedFlag(code, active, timestamp, verified);
    }
    @Override
    public final Object[] newArray(int i) {
        return new TimedFlag[i];
    }
}
