/*
 * Handles an incoming binder transaction for the descriptor passed to the superclass. Only
 * transaction code 2 is accepted: it reads a Status, then an AccountChangeEventsResponse, from the
 * parcel and hands both to the abstract zzb declared by zzm.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import io.selmetor.spring.auth.AccountChangeEventsResponse;

public abstract class zzl extends zzb implements zzm {
    public zzl() {
        super("com.google.android.gms.auth.account.data.IGetAccountChangeEventsCallback");
    }

    @Override // com.google.android.gms.internal.auth.zzb
    public final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Any other code returns false to report the transaction as not handled.
        if (i != 2) {
            return false;
        }
        // Parcel fields are read in sequence, so the Status must be read before the response to
        // match the order the sender wrote them.
        Status status = (Status) zzc.zza(parcel, Status.CREATOR);
        AccountChangeEventsResponse accountChangeEventsResponse = (AccountChangeEventsResponse) zzc.zza(parcel, AccountChangeEventsResponse.CREATOR);
        zzc.zzb(parcel);
        zzb(status, accountChangeEventsResponse);
        return true;
    }
}
