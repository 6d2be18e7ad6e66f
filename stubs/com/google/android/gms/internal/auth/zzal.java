// Stands in for Google Play services' work-account API implementation
// (com.google.android.gms.internal.auth.zzal); the work-account service is not rebuilt.
package com.google.android.gms.internal.auth;

public class zzal {
}
