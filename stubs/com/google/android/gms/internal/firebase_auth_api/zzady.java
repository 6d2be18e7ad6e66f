// Stands in for Firebase Auth's multi-factor enrollment record
// (com.google.android.gms.internal.firebase_auth_api.zzady) from the backend's user info.
package com.google.android.gms.internal.firebase_auth_api;

public class zzady {
    private final long enrolledAt;
    private final zzaet totpInfo;
    private final String displayName;
    private final String enrollmentId;
    private final String phoneNumber;

    public zzady(long enrolledAt, zzaet totpInfo, String displayName, String enrollmentId, String phoneNumber) {
        this.enrolledAt = enrolledAt;
        this.totpInfo = totpInfo;
        this.displayName = displayName;
        this.enrollmentId = enrollmentId;
        this.phoneNumber = phoneNumber;
    }

    public long zza() {
        return enrolledAt;
    }

    public zzaet zzc() {
        return totpInfo;
    }

    public String zzd() {
        return displayName;
    }

    public String zze() {
        return enrollmentId;
    }

    public String zzf() {
        return phoneNumber;
    }
}
