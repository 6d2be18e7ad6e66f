/*
 * Rebuilds an AuthenticationExtensions from a parcel laid out as an object header followed by
 * tagged fields. Each field header's id picks which of ten nested parcelable parts to decode,
 * using that part's CREATOR. Unknown ids are skipped, so extra fields do not stop the read. Any
 * part that never appears stays null and is passed as null to the constructor.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class AuthenticationExtensionsCreator implements Parcelable.Creator<AuthenticationExtensions> {
    @Override
    public final AuthenticationExtensions createFromParcel(Parcel parcel) {
        WindowPart windowPart = null;
        // b is the end position of this object's data. The loop keeps reading fields until the
        // parcel position reaches it.
        int b = ParcelReader.readHeader(parcel);
        CredPropsExtension credPropsExtension = null;
        TextValue textValue = null;
        FlagHolder flagHolder = null;
        BooleanFlag booleanFlag = null;
        LongValue longValue = null;
        BooleanValue booleanValue = null;
        BooleanExtension booleanExtension = null;
        ByteBundleList byteBundleList = null;
        ResponseJson responseJson = null;
        while (parcel.dataPosition() < b) {
            // i is the raw field header. getType takes the field id out of it, and the whole
            // header is then passed on to readParcelable or skipField.
            int i = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(i)) {
                // Handled ids run from 2 to 11. A field with id 1, like any other unlisted id,
                // falls to default and is skipped.
                case 2:
                    responseJson = ParcelReader.readParcelable(parcel, i, ResponseJson.CREATOR);
                    break;
                case 3:
                    byteBundleList = ParcelReader.readParcelable(parcel, i, ByteBundleList.CREATOR);
                    break;
                case 4:
                    booleanExtension = ParcelReader.readParcelable(parcel, i, BooleanExtension.CREATOR);
                    break;
                case 5:
                    booleanValue = ParcelReader.readParcelable(parcel, i, BooleanValue.CREATOR);
                    break;
                case 6:
                    longValue = ParcelReader.readParcelable(parcel, i, LongValue.CREATOR);
                    break;
                case 7:
                    booleanFlag = ParcelReader.readParcelable(parcel, i, BooleanFlag.CREATOR);
                    break;
                case 8:
                    flagHolder = ParcelReader.readParcelable(parcel, i, FlagHolder.CREATOR);
                    break;
                case 9:
                    textValue = ParcelReader.readParcelable(parcel, i, TextValue.CREATOR);
                    break;
                case 10:
                    credPropsExtension = ParcelReader.readParcelable(parcel, i, CredPropsExtension.CREATOR);
                    break;
                case 11:
                    windowPart = ParcelReader.readParcelable(parcel, i, WindowPart.CREATOR);
                    break;
                default:
                    // Skipping lets the loop move past fields this reader does not know and still
                    // reach b.
                    ParcelReader.skipField(parcel, i);
                    break;
            }
        }
        // Checks the parcel against the end position once the loop exits, before the result is
        // built.
        ParcelReader.ensureAtEnd(parcel, b);
        // Arguments follow field ids 2 through 11 in order, which differs from the order in which
        // the locals were declared.
        return new AuthenticationExtensions(responseJson, byteBundleList, booleanExtension, booleanValue, longValue, booleanFlag, flagHolder, textValue, credPropsExtension, windowPart);
    }

    @Override
    public final AuthenticationExtensions[] newArray(int i) {
        return new AuthenticationExtensions[i];
    }
}
