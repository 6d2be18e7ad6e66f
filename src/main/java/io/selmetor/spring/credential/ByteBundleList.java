/*
 * Parcelable wrapper around a list of entries. It is written as typed list field 1 and read back
 * by ByteBundleListCreator with ByteBundle.CREATOR. Equality and hashing treat the list as a set.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.HashSet;
import java.util.List;

public final class ByteBundleList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ByteBundleList> CREATOR = new ByteBundleListCreator();
    @NonNull
    public final List entries;

    public ByteBundleList(@NonNull List list) {
        Preconditions.checkNotNull(list);
        this.entries = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteBundleList)) {
            return false;
        }
        ByteBundleList byteBundleList = (ByteBundleList) obj;
        // Mutual containsAll ignores order and repeat counts, so [a, a, b] equals [b, a]. It
        // relies on the entries' own equals, such as ByteBundle's content comparison.
        return this.entries.containsAll(byteBundleList.entries) && byteBundleList.entries.containsAll(this.entries);
    }

    @Override
    public final int hashCode() {
        // Hashing a HashSet copy drops duplicates and order. Lists that are equal above, like [a,
        // a, b] and [b, a], therefore get the same hash.
        return ObjectUtils.hash(new HashSet(this.entries));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeTypedList(parcel, 1, this.entries, false);
        ParcelWriter.finishHeader(parcel, iBeginHeader);
    }
}
