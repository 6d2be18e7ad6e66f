// Stands in for Firebase Auth's unchecked wrapper of a parse failure
// (com.google.android.gms.internal.firebase_auth_api.zzwk).
package com.google.android.gms.internal.firebase_auth_api;

public class zzwk extends RuntimeException {
    public zzwk(Throwable cause) {
        super(cause);
    }
}
