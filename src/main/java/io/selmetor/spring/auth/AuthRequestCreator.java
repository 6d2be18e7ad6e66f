/*
 * Rebuilds an AuthRequest from a parcel. It reads field headers up to the end its header gives,
 * stores each known id into its local, and then calls the AuthRequest constructor with all six in
 * field order.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads back the six fields AuthRequest writes: 1 account id, 2 display name, 3 id token, 4 auth
 * code, 5 force refresh and 6 mode.
 */
public final class AuthRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Absent fields keep these defaults. A parcel with only field 1 gives an AuthRequest with
        // just the account id set, force refresh false and mode 0.
        String accountId = null;
        String displayName = null;
        String idToken = null;
        String authCode = null;
        boolean forceRefresh = false;
        int mode = 0;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    accountId = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    displayName = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    idToken = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    authCode = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    forceRefresh = ParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    mode = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    // An unknown id is skipped, and a repeated known id overwrites the earlier
                    // value.
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the AuthRequest constructor, since the loop gathers fields by
        // id, not by position.
        return new AuthRequest(accountId, displayName, idToken, authCode, forceRefresh, mode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthRequest[size];
    }
}
