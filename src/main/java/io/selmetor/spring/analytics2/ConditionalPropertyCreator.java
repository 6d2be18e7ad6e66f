/*
 * Rebuilds an AppMetadata from a parcel written in a field-tagged layout. readHeader yields the
 * position where the object ends. The loop reads one field header at a time, uses the field id
 * taken from it to choose which local to fill, and skips ids it does not handle. ensureAtEnd is
 * then given that end position, and the 26 collected values go to the AppMetadata constructor in
 * ascending id order. Fields missing from the parcel keep the defaults set below.
 */
package io.selmetor.spring.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class ConditionalPropertyCreator implements Parcelable.Creator {
    public ConditionalPropertyCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // Locals are named after the parcel field id they are read from.
        String field25 = "";
        String field26 = "";
        long field6 = 0L;
        long field7 = 0L;
        long field13 = 0L;
        long field14 = 0L;
        long field22 = 0L;
        long field29 = 0L;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field8 = null;
        String field12 = null;
        String field19 = null;
        Boolean field21 = null;
        ArrayList<String> field23 = null;
        String field24 = null;
        String field27 = null;
        // Field 11 falls back to -2147483648, the value of Integer.MIN_VALUE widened to long, when
        // absent.
        long field11 = -2147483648L;
        // Fields 9 and 16 default to true; every other primitive boolean defaults to false, and
        // every other long or int defaults to zero.
        boolean field9 = true;
        boolean field10 = false;
        int field15 = 0;
        boolean field16 = true;
        boolean field18 = false;
        boolean field28 = false;
        // If the same id appears twice, the later read overwrites the earlier value. Ids 1, 17, 20
        // and anything above 29 fall to the default branch and are skipped, so their data never
        // reaches AppMetadata.
        while (parcel.dataPosition() < validateObjectHeader) {
            int fieldHeader = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(fieldHeader)) {
                case 2:
                    field2 = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 3:
                    field3 = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 4:
                    field4 = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 5:
                    field5 = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 6:
                    field6 = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 7:
                    field7 = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 8:
                    field8 = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 9:
                    field9 = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 10:
                    field10 = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 11:
                    field11 = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 12:
                    field12 = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 13:
                    field13 = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 14:
                    field14 = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 15:
                    field15 = ParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 16:
                    field16 = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 18:
                    field18 = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 19:
                    field19 = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 21:
                    // Field 21 is read as a nullable Boolean, so an absent field stays
                    // distinguishable from an explicit false.
                    field21 = ParcelReader.readBooleanObject(parcel, fieldHeader);
                    break;
                case 22:
                    field22 = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 23:
                    field23 = ParcelReader.readStringList(parcel, fieldHeader);
                    break;
                case 24:
                    field24 = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 25:
                    field25 = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 26:
                    field26 = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 27:
                    field27 = ParcelReader.readString(parcel, fieldHeader);
                    break;
                case 28:
                    field28 = ParcelReader.readBoolean(parcel, fieldHeader);
                    break;
                case 29:
                    field29 = ParcelReader.readLong(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipField(parcel, fieldHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Example: a parcel holding only fields 2 and 6 yields an AppMetadata with those two set,
        // "" for 25 and 26, -2147483648 for 11, true for 9 and 16, and null or zero elsewhere.
        return new AppMetadata(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23, field24, field25, field26, field27, field28, field29);
    }

    @Override
    public final Object[] newArray(int length) {
        // The array is typed as AppMetadata, matching what createFromParcel returns.
        return new AppMetadata[length];
    }
}
