/*
 * Decodes an AccountTransfer from a parcel by walking tagged fields up to the end offset read from
 * the object header. Each of ids 1 to 6 is stored in a local and added to setFieldIds. That set
 * goes into the new object, so a later writeToParcel re-emits exactly the ids that were read.
 * Unknown ids are skipped, and absent ones stay 0 or null.
 */
package io.selmetor.spring.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.HashSet;
import java.util.Set;

public final class AccountTransferCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        Set setFieldIds = new HashSet();
        String accountType = null;
        byte[] transferBytes = null;
        PendingIntent pendingIntent = null;
        TimedFlag timedFlag = null;
        int status = 0;
        int versionCode = 0;
        // Fields may arrive in any order. A repeated id overwrites the earlier value but is added
        // to the HashSet only once.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            int id = ParcelReader.getType(header);

            switch (id) {
                case 1 : {
                    versionCode = ParcelReader.readInt(parcel, header);
                    setFieldIds.add(1);
                    break;
                }
                case 2 : {
                    accountType = ParcelReader.readString(parcel, header);
                    setFieldIds.add(2);
                    break;
                }
                case 3 : {
                    status = ParcelReader.readInt(parcel, header);
                    setFieldIds.add(3);
                    break;
                }
                case 4 : {
                    transferBytes = ParcelReader.readByteArray(parcel, header);
                    setFieldIds.add(4);
                    break;
                }
                case 5: {
                    // Nested parcelables are built by their own CREATOR objects, PendingIntent's
                    // here and TimedFlag's below.
                    pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    setFieldIds.add(5);
                    break;
                }
                case 6: {
                    timedFlag = ParcelReader.readParcelable(parcel, header, TimedFlag.CREATOR);
                    setFieldIds.add(6);
                    break;
                }
                default: {
                    ParcelReader.skipField(parcel, header);
                    break;
                }
            }
        }

        // A position past end means the last field overran the object's declared size. That raises
        // ParcelReadException instead of returning a partly read object.
        if (parcel.dataPosition() != end) {
            throw new ParcelReader.ParcelReadException("Overread allowed size end=" + end, parcel);
        }

        return new AccountTransfer(setFieldIds, versionCode, accountType, status, transferBytes, pendingIntent, timedFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountTransfer[size];
    }
}
