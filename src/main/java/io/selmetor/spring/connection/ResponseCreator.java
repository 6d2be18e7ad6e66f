/*
 * Rebuilds a Response from a tagged-field Parcel. Each field header's id selects a bundle (1), a
 * feature array (2), a port int (3) or nested ConnectParams (4), and any other id is skipped.
 * Absent fields leave null, or 0 for the port.
 */
package io.selmetor.spring.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.availability.Feature;
import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Creator for {@link Response} from Parcel.
 */
public final class ResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerPosition = ParcelReader.readHeader(parcel);
        ConnectParams connectParams = null;
        Feature[] features = null;
        Bundle bundle = null;
        int port = 0;
        while (parcel.dataPosition() < headerPosition) {
            int parameter = ParcelReader.readRawInt(parcel);
            int fieldId = ParcelReader.getType(parameter);
            // The nested ifs act as a switch on fieldId; for example, id 3 fails the first two
            // tests, passes the third, and reads the port.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            ParcelReader.skipField(parcel, parameter);
                        } else {
                            connectParams = ParcelReader.readParcelable(parcel, parameter, ConnectParams.CREATOR);
                        }
                    } else {
                        port = ParcelReader.readInt(parcel, parameter);
                    }
                } else {
                    features = ParcelReader.readTypedArray(parcel, parameter, Feature.CREATOR);
                }
            } else {
                bundle = ParcelReader.readBundle(parcel, parameter);
            }
        }
        // Called after the loop with the same end offset that bounded it.
        ParcelReader.ensureAtEnd(parcel, headerPosition);
        return new Response(bundle, features, port, connectParams);
    }

    @Override
    public final Object[] newArray(int size) {
        Response[] response = new Response[size];
        return response;
    }
}
