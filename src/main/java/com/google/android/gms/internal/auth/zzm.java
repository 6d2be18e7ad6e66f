/*
 * Binder callback interface with one method that delivers a call's Status together with its
 * AccountChangeEventsResponse; zzl dispatches incoming transactions to it.
 */
package com.google.android.gms.internal.auth;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import io.selmetor.spring.auth.AccountChangeEventsResponse;

public interface zzm extends IInterface {
    void zzb(Status status, AccountChangeEventsResponse accountChangeEventsResponse) throws RemoteException;
}
