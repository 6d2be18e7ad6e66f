// Stands in for Firebase Auth's string helper (com.google.android.gms.internal.firebase_auth_api
// .zzac): a null string read as empty.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzac {
    private zzac() {
    }

    public static String zzc(String value) {
        return value == null ? "" : value;
    }
}
