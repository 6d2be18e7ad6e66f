/*
 * Carries the account-change events across a parcel. The constructor makes sure the list is never
 * null, so writing always has a list to emit.
 */
package io.selmetor.spring.auth;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * The account-change events the service returns, one Bundle each, written as field 1 that
 * AccountChangeEventsResponseCreator reads back.
 */
public final class AccountChangeEventsResponse extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<AccountChangeEventsResponse> CREATOR = new AccountChangeEventsResponseCreator();

    @NonNull
    public final List<Bundle> events;

    public AccountChangeEventsResponse(List<Bundle> events) {
        // A null list becomes an empty one, which is also what a parcel without field 1 reads back
        // as.
        this.events = events == null ? new ArrayList<>() : events;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int header = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeTypedList(dest, 1, events, false);
        ParcelWriter.finishHeader(dest, header);
    }
}
