/*
 * Stand-in for Play services' measurement result receiver: the caller's end of a call that
 * answers with a bundle.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface zzcf extends IInterface {
    void zze(Bundle result) throws RemoteException;
}
