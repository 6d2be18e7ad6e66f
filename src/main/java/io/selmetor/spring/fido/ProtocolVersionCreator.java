/*
 * Reads a ProtocolVersion from a plain parcel string with no field header, via
 * ProtocolVersion.fromString, and rethrows a parse failure as an unchecked RuntimeException.
 */
package io.selmetor.spring.fido;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProtocolVersionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String readString = parcel.readString();
        try {
            return ProtocolVersion.fromString(readString);
        } catch (ProtocolVersion.ProtocolVersionException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProtocolVersion[i];
    }
}
