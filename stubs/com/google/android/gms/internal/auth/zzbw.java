// Stands in for Google Play services' token-clear request (com.google.android.gms.internal.auth
// .zzbw), used here only as the type the remote call passes on.
package com.google.android.gms.internal.auth;

public class zzbw {
}
