/*
 * Wraps a Bundle of event parameters as a Parcelable, with lookups, size, key iteration and a
 * copying export. writeToParcel writes a copy of the bundle as field 2 between beginHeader and
 * finishHeader.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.Iterator;

public final class EventParams extends AbstractSafeParcelable implements Iterable<String> {
    public static final Parcelable.Creator<EventParams> CREATOR = new EventParamsCreator();
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Double getDoubleValue(String str) {
        return Double.valueOf(this.bundle.getDouble("value"));
    }

    public final Object get(String str) {
        return this.bundle.get(str);
    }

    public final int size() {
        return this.bundle.size();
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final Iterator<String> iterator() {
        return new BundleKeyIterator(this);
    }

    public final Long getLongValue(String str) {
        return Long.valueOf(this.bundle.getLong("value"));
    }

    /**
     * Shallow copy through the Bundle copy constructor: callers may add or remove keys without
     * affecting this instance, but nested objects stay shared.
     */
    public final Bundle toBundle() {
        return new Bundle(this.bundle);
    }

    public final String getString(String str) {
        return this.bundle.getString(str);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The flags argument is not needed, so the variable is reused for the header start that
        // finishHeader takes to close the header.
        i = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBundle(parcel, 2, toBundle(), false);
        ParcelWriter.finishHeader(parcel, i);
    }

    /**
     * Returns the live bundle, unlike toBundle, so changes made through it show in this instance.
     */
    public static Bundle getBundle(EventParams eventParams) {
        return eventParams.bundle;
    }
}
