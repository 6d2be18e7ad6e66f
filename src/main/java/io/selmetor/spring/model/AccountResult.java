/*
 * Writes an account-transfer result in the header-and-fields parcel format. writeToParcel opens an
 * object header, writes each of the four fields only when its id is in setFieldIds, and then
 * closes the header.
 */
package io.selmetor.spring.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.List;
import java.util.Set;

/**
 * Account-transfer result: id 1 version code, 2 the transfers, 3 status, 4 the status lists.
 * Like AccountTransfer, only the ids held in setFieldIds are parcelled.
 */
public final class AccountResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountResult> CREATOR = new AccountResultCreator();

    /**
     * Field ids to write. An empty set still yields an opened and closed header with no fields
     * inside.
     */
    public final Set setFieldIds;
    public final int versionCode;
    public final List<AccountTransfer> items;
    public final int status;
    public final StatusList statusList;

    public AccountResult(Set setFieldIds, int versionCode, List<AccountTransfer> items, int status, StatusList statusList) {
        this.setFieldIds = setFieldIds;
        this.versionCode = versionCode;
        this.items = items;
        this.status = status;
        this.statusList = statusList;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The returned position must be handed back to finishObjectHeader once every field has
        // been written.
        int headerStart = ParcelWriter.beginObjectHeader(dest);
        if (setFieldIds.contains(1)) {
            ParcelWriter.writeInt(dest, 1, versionCode);
        }
        if (setFieldIds.contains(2)) {
            // The items and the status lists are both written with the trailing true flag.
            ParcelWriter.writeTypedList(dest, 2, items, true);
        }
        if (setFieldIds.contains(3)) {
            ParcelWriter.writeInt(dest, 3, status);
        }
        if (setFieldIds.contains(4)) {
            ParcelWriter.writeParcelable(dest, 4, statusList, flags, true);
        }
        // This pairs with beginObjectHeader, so the fields written above sit between the two
        // calls.
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
