/*
 * Rebuilds a ConditionalPropertyParcel from a Parcel laid out as tagged fields. It reads the
 * object header to learn where this object's data ends, then loops: each field starts with a
 * header int whose field id picks the reader to use. Ids it has no case for are skipped. Fields
 * missing from the parcel keep their starting values (null, 0 or false). After the loop,
 * ensureAtEnd is called with the end offset, and the eleven values are passed to the constructor.
 */
package io.selmetor.spring.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ConditionalPropertyCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel parcel2 = parcel;
        // end is the data position just past this object's fields; the loop keeps reading headers
        // until dataPosition reaches it.
        int end = ParcelReader.validateObjectHeader(parcel);
        String text2 = null;
        String text3 = null;
        UserAttributeParcel userAttributeParcel = null;
        String text7 = null;
        EventInfo eventInfo = null;
        EventInfo eventInfo2 = null;
        EventInfo eventInfo3 = null;
        long number5 = 0;
        long number9 = 0;
        long number11 = 0;
        boolean flag6 = false;
        while (parcel.dataPosition() < end) {
            // The same header is passed on to whichever reader the field id selects.
            int header = ParcelReader.readRawInt(parcel2);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    text2 = ParcelReader.createString(parcel2, header);
                    break;
                case 3:
                    text3 = ParcelReader.createString(parcel2, header);
                    break;
                case 4:
                    userAttributeParcel = (UserAttributeParcel) ParcelReader.createParcelable(parcel2, header, UserAttributeParcel.CREATOR);
                    break;
                case 5:
                    number5 = ParcelReader.readLong(parcel2, header);
                    break;
                case 6:
                    flag6 = ParcelReader.readBoolean(parcel2, header);
                    break;
                case 7:
                    text7 = ParcelReader.createString(parcel2, header);
                    break;
                case 8:
                    eventInfo = (EventInfo) ParcelReader.createParcelable(parcel2, header, EventInfo.CREATOR);
                    break;
                case 9:
                    number9 = ParcelReader.readLong(parcel2, header);
                    break;
                case 10:
                    eventInfo2 = (EventInfo) ParcelReader.createParcelable(parcel2, header, EventInfo.CREATOR);
                    break;
                case 11:
                    number11 = ParcelReader.readLong(parcel2, header);
                    break;
                case 12:
                    eventInfo3 = (EventInfo) ParcelReader.createParcelable(parcel2, header, EventInfo.CREATOR);
                    break;
                // Ids outside 2 to 12, including 1, land here and are skipped, so reading goes on
                // with the next header.
                default:
                    ParcelReader.skipUnknownField(parcel2, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel2, end);
        // Arguments follow field-id order from 2 through 12.
        return new ConditionalPropertyParcel(text2, text3, userAttributeParcel, number5, flag6, text7, eventInfo, number9, eventInfo2, number11, eventInfo3);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array is typed as ConditionalPropertyParcel[] rather than Object[].
        return new ConditionalPropertyParcel[i];
    }
}
