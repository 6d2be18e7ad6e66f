/*
 * Rebuilds a CredentialSettings from a parcel. It reads the block header to learn where the block
 * ends, then reads field headers until that position. Each field is routed by its id to one of
 * four locals, and any id it does not know is skipped. A field that never appears stays null and
 * is passed to the constructor as null.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads what CredentialSettings.writeToParcel writes: three strings around a Boolean, ids 2 to 5.
 */
public final class VoidReply implements Parcelable.Creator<CredentialSettings> {
    @Override
    public final CredentialSettings createFromParcel(Parcel parcel) {
        // The returned end is the position the field loop below compares dataPosition against to
        // know when the block is done.
        int end = ParcelReader.readHeader(parcel);
        String kind = null;
        Boolean required = null;
        String transport = null;
        String algorithm = null;
        // If a field id occurs twice, the later value overwrites the earlier one in its local.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 2:
                    kind = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    required = ParcelReader.readBooleanObject(parcel, header);
                    break;
                case 4:
                    transport = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    algorithm = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a block carrying extra
                    // fields still reads back.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new CredentialSettings(kind, required, transport, algorithm);
    }

    @Override
    public final CredentialSettings[] newArray(int size) {
        return new CredentialSettings[size];
    }
}
