/*
 * Rebuilds a StatusList from a parcel in the header-and-fields format. It reads the object header
 * to find where the object ends, then loops over the fields, using each field's id to fill the
 * version code or one of the five string lists. Unknown ids are skipped, and a field the parcel
 * lacks keeps its starting value.
 */
package io.selmetor.spring.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

/**
 * Reads a StatusList: id 1 the version code, ids 2 to 6 the five string lists.
 */
public final class StatusListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position at which this object stops, and the loop reads fields until
        // it reaches it.
        int end = ParcelReader.readHeader(parcel);
        // These are the values a missing field leaves: version code 0 and null lists.
        int versionCode = 0;
        ArrayList<String> registered = null;
        ArrayList<String> inProgress = null;
        ArrayList<String> success = null;
        ArrayList<String> failed = null;
        ArrayList<String> escrowed = null;
        while (parcel.dataPosition() < end) {
            // getType takes the id from the raw header, and the same header goes to each read call
            // for that field.
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    registered = ParcelReader.readStringList(parcel, header);
                    break;
                case 3:
                    inProgress = ParcelReader.readStringList(parcel, header);
                    break;
                case 4:
                    success = ParcelReader.readStringList(parcel, header);
                    break;
                case 5:
                    failed = ParcelReader.readStringList(parcel, header);
                    break;
                case 6:
                    escrowed = ParcelReader.readStringList(parcel, header);
                    break;
                // An unknown id is skipped rather than failing, so the loop moves on to the next
                // field.
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        // The position is checked against end before the StatusList is built.
        ParcelReader.ensureAtEnd(parcel, end);
        return new StatusList(versionCode, registered, inProgress, success, failed, escrowed);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatusList[size];
    }
}
