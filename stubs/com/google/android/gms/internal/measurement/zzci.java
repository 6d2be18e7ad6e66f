/*
 * Stand-in for Play services' measurement event interceptor: the app's end that is shown each
 * event before it is logged.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface zzci extends IInterface {
    void zze(String origin, String name, Bundle params, long timestamp) throws RemoteException;
}
