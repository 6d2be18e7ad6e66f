// Stands in for Google Play services' com.google.android.gms.common.api.internal.zabw: the callback
// told when Google Play services has been added, or is found unusable.
package com.google.android.gms.common.api.internal;

public abstract class zabw {
    public abstract void zaa();
}
