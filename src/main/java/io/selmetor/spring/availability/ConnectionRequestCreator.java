/*
 * Rebuilds a ConnectionRequest from a parcel: it reads the header, loops over tagged fields up to
 * the end position the header gave, stores fields 1 to 6 by number, skips any others, and then
 * passes the values to the constructor.
 */
package io.selmetor.spring.availability;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ConnectionRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        int parcelSize = ParcelReader.readHeader(parcel);
        String account = null;
        // These defaults apply when a field is absent: false for every flag, and null for the
        // account and the binder.
        boolean enabled = false,
                verified = false,
                trusted = false, active = false;
        IBinder serviceResponse = null;

        while (parcel.dataPosition() < parcelSize) {
            int param = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(param)) {
                case 1:
                    account = ParcelReader.readString(parcel, param);
                    break;
                case 2:
                    enabled = ParcelReader.readBoolean(parcel, param);
                    break;
                case 3:
                    verified = ParcelReader.readBoolean(parcel, param);
                    break;
                case 4:
                    // The binder is kept raw here, and the constructor unwraps it into a Context.
                    serviceResponse = ParcelReader.readStrongBinder(parcel, param);
                    break;
                case 5:
                    active = ParcelReader.readBoolean(parcel, param);
                    break;
                case 6:
                    trusted = ParcelReader.readBoolean(parcel, param);
                    break;
                default:
                    ParcelReader.skipField(parcel, param);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(parcel, parcelSize);
        // In the constructor, active comes before trusted, which follows field numbers 5 and 6 and
        // not the order the locals were declared in.
        return new ConnectionRequest(account, enabled, verified, serviceResponse, active, trusted);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionRequest[size];
    }

}
