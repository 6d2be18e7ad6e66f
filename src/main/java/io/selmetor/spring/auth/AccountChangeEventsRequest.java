package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Request for the account-change events of one account from an event index on: field 1 the
 * index, field 2 the account name, as AccountChangeEventsRequestCreator reads them back.
 */
public final class AccountChangeEventsRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<AccountChangeEventsRequest> CREATOR = new AccountChangeEventsRequestCreator();

    public final int eventIndex;
    @Nullable
    public final String accountName;

    public AccountChangeEventsRequest(int eventIndex, @Nullable String accountName) {
        this.eventIndex = eventIndex;
        this.accountName = accountName;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, eventIndex);
        ParcelWriter.writeString(dest, 2, accountName, false);
        ParcelWriter.finishHeader(dest, header);
    }
}
