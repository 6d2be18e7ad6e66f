/*
 * Reads a ChannelIdValueType back from the bare int its writeToParcel writes, turning an unknown
 * code into an unchecked RuntimeException that wraps the lookup failure.
 */
package io.selmetor.spring.fido;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChannelIdValueTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        try {
            return ChannelIdValue.fromTypeCode(readInt);
        } catch (ChannelIdValue.UnsupportedChannelIdValueTypeException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new ChannelIdValue.ChannelIdValueType[i];
    }
}
