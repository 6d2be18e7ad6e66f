// Stands in for Firebase Auth's backend provider-info record (com.google.android.gms.internal
// .firebase_auth_api.zzadz): one linked provider's profile fields.
package com.google.android.gms.internal.firebase_auth_api;

import android.net.Uri;

public class zzadz {
    private final Uri photoUri;
    private final String displayName;
    private final String email;
    private final String uid;
    private final String phoneNumber;
    private final String providerId;
    private final String rawUserInfo;

    public zzadz(Uri photoUri, String displayName, String email, String uid, String phoneNumber, String providerId, String rawUserInfo) {
        this.photoUri = photoUri;
        this.displayName = displayName;
        this.email = email;
        this.uid = uid;
        this.phoneNumber = phoneNumber;
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
    }

    public Uri zza() {
        return photoUri;
    }

    public String zzb() {
        return displayName;
    }

    public String zzc() {
        return email;
    }

    public String zzd() {
        return uid;
    }

    public String zze() {
        return phoneNumber;
    }

    public String zzf() {
        return providerId;
    }

    public String zzg() {
        return rawUserInfo;
    }
}
