// Stands in for Google Play services' com.google.android.gms.common.api.internal.RemoteCall: one
// call made on a connected client, which completes the given task source.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object source) throws RemoteException;
}
