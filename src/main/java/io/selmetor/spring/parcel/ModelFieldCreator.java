/*
 * Rebuilds a ModelBase.FieldSpec from a Parcel, reading tagged fields up to the end position the
 * header reports. Tags 1 to 9 map to version, input type and array flag, output type and array
 * flag, output name, field number, class name and a ParcelableRecord; any other tag is skipped.
 * Absent fields fall back to 0, false or null, and the constructor receives them in tag order 1
 * through 9.
 */
package io.selmetor.spring.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel3.ParcelableRecord;
import io.selmetor.spring.parcel4.ParcelReader;

public final class ModelFieldCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ModelBase.FieldSpec[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        int typeIn = 0;
        boolean isArrayIn = false;
        String className = null;
        int typeOut = 0;
        int fieldNumber = 0;
        boolean isArrayOut = false;
        int version = 0;
        String outputName = null;
        ParcelableRecord parcelableRecord = null;
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            // The tag word carries the field number; the same word is passed to each read so it
            // can locate that field's payload.
            switch (ParcelReader.getType(readRawInt)) {
                case 1:
                    version = ParcelReader.readInt(parcel, readRawInt);
                    break;
                case 2:
                    typeIn = ParcelReader.readInt(parcel, readRawInt);
                    break;
                case 3:
                    isArrayIn = ParcelReader.readBoolean(parcel, readRawInt);
                    break;
                case 4:
                    typeOut = ParcelReader.readInt(parcel, readRawInt);
                    break;
                case 5:
                    isArrayOut = ParcelReader.readBoolean(parcel, readRawInt);
                    break;
                case 6:
                    outputName = ParcelReader.readString(parcel, readRawInt);
                    break;
                case 7:
                    fieldNumber = ParcelReader.readInt(parcel, readRawInt);
                    break;
                case 8:
                    className = ParcelReader.readString(parcel, readRawInt);
                    break;
                case 9:
                    // A nested record is decoded with ParcelableRecord.CREATOR; when tag 9 is
                    // absent the spec gets a null record.
                    parcelableRecord = ParcelReader.readParcelable(parcel, readRawInt, ParcelableRecord.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, readRawInt);
                    break;
            }
        }
        // Fails if the loop stopped anywhere but the exact end of this object.
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new ModelBase.FieldSpec<>(version, typeIn, isArrayIn, typeOut, isArrayOut, outputName, fieldNumber, className, parcelableRecord);
    }
}
