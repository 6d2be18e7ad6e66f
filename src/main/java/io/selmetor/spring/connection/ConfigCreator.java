/*
 * Rebuilds a ConnectionDetails from a Parcel written as a sequence of tagged fields.
 * createFromParcel reads the object header, then loops over field headers. For each one it
 * dispatches on the field id to the matching typed read, or skips an id it does not know. The loop
 * stops when the parcel position reaches the end offset the header gave. Fields that never appear
 * keep their defaults, so the object is still built from a partial parcel.
 */
package io.selmetor.spring.connection;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Creator for {@link ConnectionDetails} from Parcel.
 */
public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value serves as the end offset of this object's data, which bounds the loop
        // below.
        int headerPosition = ParcelReader.readHeader(parcel);
        String callingPackage = null;
        String componentName = null;
        long timestamp = 0L;
        long duration = 0L;
        int serviceId = 0;
        int connectionType = 0;
        int status = 0;
        int port = 0;
        // This default differs from the others: a parcel without field 9 yields usage -1, while
        // missing numeric fields 1 to 5 and 8 yield 0 and missing strings yield null.
        int usage = -1;
        while (parcel.dataPosition() < headerPosition) {
            int parameter = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(parameter)) {
                case 1:
                    serviceId = ParcelReader.readInt(parcel, parameter);
                    break;
                case 2:
                    connectionType = ParcelReader.readInt(parcel, parameter);
                    break;
                case 3:
                    status = ParcelReader.readInt(parcel, parameter);
                    break;
                case 4:
                    timestamp = ParcelReader.readLong(parcel, parameter);
                    break;
                case 5:
                    duration = ParcelReader.readLong(parcel, parameter);
                    break;
                case 6:
                    callingPackage = ParcelReader.readString(parcel, parameter);
                    break;
                case 7:
                    componentName = ParcelReader.readString(parcel, parameter);
                    break;
                case 8:
                    port = ParcelReader.readInt(parcel, parameter);
                    break;
                case 9:
                    usage = ParcelReader.readInt(parcel, parameter);
                    break;
                default:
                    ParcelReader.skipField(parcel, parameter);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, headerPosition);
        return new ConnectionDetails(serviceId, connectionType, status, timestamp, duration, callingPackage, componentName, port, usage);
    }

    @Override
    public final Object[] newArray(int size) {
        ConnectionDetails[] connectionDetails = new ConnectionDetails[size];
        return connectionDetails;
    }
}
