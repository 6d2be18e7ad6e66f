/*
 * Rebuilds an AccountResult from a parcel by reading tagged fields until the end offset given by
 * the object header. Each recognized id fills one local: id 2 is a list of AccountTransfer built
 * through its CREATOR, and id 4 is a nested StatusList. Every id read is also recorded in
 * setFieldIds. Unknown ids are skipped, so a parcel with extra fields still reads, and fields
 * never seen keep 0 or null.
 */
package io.selmetor.spring.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class AccountResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        Set setFieldIds = new HashSet();
        int versionCode = 0;
        ArrayList items = null;
        StatusList statusList = null;
        int status = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            // The field id comes from ParcelReader.getType, and the same header is then passed to
            // the reader for that field.
            switch (ParcelReader.getType(header)) {
                case 1: {
                    versionCode = ParcelReader.readInt(parcel, header);
                    setFieldIds.add(Integer.valueOf(1));
                    break;
                }
                case 2: {
                    items = ParcelReader.readTypedList(parcel, header, AccountTransfer.CREATOR);
                    setFieldIds.add(Integer.valueOf(2));
                    break;
                }
                case 3: {
                    status = ParcelReader.readInt(parcel, header);
                    setFieldIds.add(Integer.valueOf(3));
                    break;
                }
                case 4: {
                    statusList = ParcelReader.readParcelable(parcel, header, StatusList.CREATOR);
                    setFieldIds.add(Integer.valueOf(4));
                    break;
                }
                default: {
                    ParcelReader.skipField(parcel, header);
                }
            }
        }
        // The loop only exits once the position reaches or passes end. A last field that runs past
        // the offset therefore leaves the position beyond end and raises ParcelReadException.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelReadException("Overread allowed size end=" + end, parcel);
        }
        return new AccountResult(setFieldIds, versionCode, items, status, statusList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountResult[size];
    }
}
