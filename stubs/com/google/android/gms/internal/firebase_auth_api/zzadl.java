// Stands in for Firebase Auth's backend user record (com.google.android.gms.internal
// .firebase_auth_api.zzadl): the account's own profile fields.
package com.google.android.gms.internal.firebase_auth_api;

import android.net.Uri;

public class zzadl {
    private final String localId;
    private final String displayName;
    private final String email;
    private final String phoneNumber;
    private final Uri photoUri;
    private final boolean emailVerified;

    public zzadl(String localId, String displayName, String email, String phoneNumber, Uri photoUri, boolean emailVerified) {
        this.localId = localId;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.photoUri = photoUri;
        this.emailVerified = emailVerified;
    }

    public Uri zzc() {
        return photoUri;
    }

    public String zzm() {
        return displayName;
    }

    public String zzn() {
        return email;
    }

    public String zzo() {
        return localId;
    }

    public String zzp() {
        return phoneNumber;
    }

    public boolean zzs() {
        return emailVerified;
    }
}
