/*
 * Rebuilds a PublicKeyCredential2 from a parcel with eleven fields, ids 2 to 12. Nested
 * parcelables are read through each type's own CREATOR, lists through readTypedList with the
 * element CREATOR, and boxed numbers through the object readers. Every local starts null, so an
 * absent id stays null in the result. Once the loop reaches the header's end position, the locals
 * are passed to the constructor.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

/**
 * Reads what PublicKeyCredential2.writeToParcel writes, ids 2 to 12.
 */
public final class PublicKeyCredential2Creator implements Parcelable.Creator<PublicKeyCredential2> {
    @Override
    public final PublicKeyCredential2 createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        KeyValueHint response = null;
        NamedBlob type = null;
        byte[] rawId = null;
        // Fully qualified because java.util.List is not imported in this file.
        java.util.List<CredentialDescriptor> descriptors = null;
        Double timeoutSeconds = null;
        java.util.List<ListItem> transports = null;
        CredentialSettings attachment = null;
        Integer priority = null;
        SimpleEntry extensionResults = null;
        String attestationConveyancePreference = null;
        AuthenticationExtensions authenticationExtensions = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            // A repeated id overwrites the earlier value; ids 0, 1 and above 12 fall through to
            // skipField.
            switch (ParcelReader.getType(header)) {
                case 2:
                    response = ParcelReader.readParcelable(parcel, header, KeyValueHint.CREATOR);
                    break;
                case 3:
                    type = ParcelReader.readParcelable(parcel, header, NamedBlob.CREATOR);
                    break;
                case 4:
                    rawId = ParcelReader.readByteArray(parcel, header);
                    break;
                case 5:
                    // The element creator decides what each list entry becomes, here
                    // CredentialDescriptor for id 5 and ListItem for id 7.
                    descriptors = ParcelReader.readTypedList(parcel, header, CredentialDescriptor.CREATOR);
                    break;
                case 6:
                    // readDoubleObject rather than a primitive read keeps a missing or null
                    // timeout as null.
                    timeoutSeconds = ParcelReader.readDoubleObject(parcel, header);
                    break;
                case 7:
                    transports = ParcelReader.readTypedList(parcel, header, ListItem.CREATOR);
                    break;
                case 8:
                    attachment = ParcelReader.readParcelable(parcel, header, CredentialSettings.CREATOR);
                    break;
                case 9:
                    priority = ParcelReader.readIntegerObject(parcel, header);
                    break;
                case 10:
                    extensionResults = ParcelReader.readParcelable(parcel, header, SimpleEntry.CREATOR);
                    break;
                case 11:
                    attestationConveyancePreference = ParcelReader.readString(parcel, header);
                    break;
                case 12:
                    authenticationExtensions = ParcelReader.readParcelable(parcel, header, AuthenticationExtensions.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // This order must match the constructor's parameter order; the locals follow id order, 2
        // through 12.
        return new PublicKeyCredential2(response, type, rawId, descriptors, timeoutSeconds, transports, attachment, priority, extensionResults, attestationConveyancePreference, authenticationExtensions);
    }

    @Override
    public final PublicKeyCredential2[] newArray(int size) {
        return new PublicKeyCredential2[size];
    }
}
