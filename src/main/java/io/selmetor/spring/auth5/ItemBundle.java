/*
 * Parcelable holder for two lists, phone factor entries and enrollment entries, which it writes as
 * fields 1 and 2 and can merge into one list.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import io.selmetor.spring.auth3.EnrollmentInfo;
import io.selmetor.spring.auth3.PhoneFactorInfo;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class ItemBundle extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ItemBundle> CREATOR = new ListPairCreator();
    public final List firstItems;
    public final List secondItems;

    public ItemBundle(List first, List second) {
        // Null lists are replaced by empty lists, so getAllItems and writeToParcel never see a
        // null field.
        this.firstItems = first == null ? new ArrayList() : first;
        this.secondItems = second == null ? new ArrayList() : second;
    }

    public final List getAllItems() {
        List combined = new ArrayList();
        // Copies the first-list items, then the second-list items, keeping that order; an element
        // of another type throws ClassCastException at the loop variable.
        for (PhoneFactorInfo item : (List<PhoneFactorInfo>) this.firstItems) {
            combined.add(item);
        }
        for (EnrollmentInfo item : (List<EnrollmentInfo>) this.secondItems) {
            combined.add(item);
        }
        return combined;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginHeader must be passed to endHeader after both lists are
        // written.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeTypedList(parcel, 1, this.firstItems, false);
        ParcelWriter.writeTypedList(parcel, 2, this.secondItems, false);
        ParcelWriter.endHeader(parcel, header);
    }
}
