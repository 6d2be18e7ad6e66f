/*
 * Converts PendingDynamicLinkData to and from the safe-parcel format of ParcelWriter and
 * ParcelReader. write emits each property under a numbered field id inside an object header.
 * createFromParcel walks the fields up to the end position taken from the header and dispatches on
 * each id. The ids 1 to 6 are the contract between the two sides, so they must be kept in step
 * whenever either side changes.
 */
package io.selmetor.spring.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;
import io.selmetor.spring.parcel4.ParcelWriter;

public class PendingDynamicLinkDataCreator implements Parcelable.Creator<PendingDynamicLinkData> {

    public static void write(PendingDynamicLinkData parcel,
                      Parcel paramParcel, int paramInt) {
        // The returned position is handed to finishObjectHeader at the end, which needs it to
        // complete the header once all fields are written.
        int i = ParcelWriter.beginObjectHeader(paramParcel);
        ParcelWriter.writeString(paramParcel, 1, parcel.getLink(), false);
        ParcelWriter.writeString(paramParcel, 2, parcel.getFallbackUrl(), false);
        ParcelWriter.writeInt(paramParcel, 3, parcel.getMinVersion());
        ParcelWriter.writeLong(paramParcel, 4, parcel.getClickTimestamp());
        ParcelWriter.writeBundle(paramParcel, 5, parcel.getExtras(), false);
        ParcelWriter.writeParcelable(paramParcel, 6, parcel.getUri(), paramInt, false);
        ParcelWriter.finishObjectHeader(paramParcel, i);
    }

    @Override
    public PendingDynamicLinkData[] newArray(int paramInt) {
        return new PendingDynamicLinkData[paramInt];
    }

    @Override
    public PendingDynamicLinkData createFromParcel(Parcel paramParcel) {
        // Fields missing from the parcel keep these defaults; for example, an object written
        // without field 4 comes back with clickTimestamp 0.
        Uri uri = (Uri)null;
        Bundle localBundle = null;
        String str1 = null;
        String str2 = null;
        int i = 0;
        long clickTimestamp = 0L;
        // readHeader gives the end position of this object's fields; the loop stops there rather
        // than at the end of the parcel, so any data after the object is left unread.
        int j = ParcelReader.readHeader(paramParcel);
        while (paramParcel.dataPosition() < j) {
            int k = ParcelReader.readRawInt(paramParcel);
            // getType extracts the field id from the raw header int. Ids that are not listed are
            // skipped by their encoded size, so a writer that adds a field 7 does not break this
            // reader.
            switch (ParcelReader.getType(k)) {
                default:
                    ParcelReader.skipField(paramParcel, k);
                    break;
                case 1:
                    // Field 1 holds the link and field 2 the fallback URL; they reach the
                    // constructor in that order, as str2 then str1.
                    str2 = ParcelReader.readString(paramParcel, k);
                    break;
                case 2:
                    str1 = ParcelReader.readString(paramParcel, k);
                    break;
                case 3:
                    i = ParcelReader.readInt(paramParcel, k);
                    break;
                case 4:
                    clickTimestamp = ParcelReader.readLong(paramParcel, k);
                    break;
                case 5:
                    localBundle = ParcelReader.readBundle(paramParcel, k);
                    break;
                case 6:
                    uri = ParcelReader.readParcelable(paramParcel, k, Uri.CREATOR);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(paramParcel, j);
        return new PendingDynamicLinkData(str2, str1, i, clickTimestamp, localBundle, uri);
    }

}
