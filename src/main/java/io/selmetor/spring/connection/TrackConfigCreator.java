/*
 * Rebuilds a ConnectParams from a tagged-field Parcel by field id, reading a nested ClientInfo,
 * two booleans, two int arrays and a flags int until the end offset from readHeader. Unknown ids
 * are skipped, and missing fields leave null, false or 0.
 */
package io.selmetor.spring.connection;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Creator for {@link ConnectParams} from Parcel.
 */
public final class TrackConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerPosition = ParcelReader.readHeader(parcel);
        ClientInfo clientInfo = null;
        int[] scopes = null;
        boolean resolveAccount = false;
        boolean forceDelegate = false;
        // Field 4 fills requestedScopes and field 6 fills scopes. The constructor takes them in
        // field-id order, so keep that order rather than the declaration order of these locals.
        int[] requestedScopes = null;
        int flags = 0;
        while (parcel.dataPosition() < headerPosition) {
            int parameter = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(parameter)) {
                case 1:
                    clientInfo = ParcelReader.readParcelable(parcel, parameter, ClientInfo.CREATOR);
                    break;
                case 2:
                    // Field 2 is forceDelegate and field 3 is resolveAccount, matching their
                    // positions as the second and third constructor arguments.
                    forceDelegate = ParcelReader.readBoolean(parcel, parameter);
                    break;
                case 3:
                    resolveAccount = ParcelReader.readBoolean(parcel, parameter);
                    break;
                case 4:
                    requestedScopes = ParcelReader.readIntArray(parcel, parameter);
                    break;
                case 5:
                    flags = ParcelReader.readInt(parcel, parameter);
                    break;
                case 6:
                    scopes = ParcelReader.readIntArray(parcel, parameter);
                    break;
                default:
                    ParcelReader.skipField(parcel, parameter);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, headerPosition);
        return new ConnectParams(clientInfo, forceDelegate, resolveAccount, requestedScopes, flags, scopes);
    }

    @Override
    public final Object[] newArray(int n) {
        ConnectParams[] connectParams = new ConnectParams[n];
        return connectParams;
    }
}
