// Stands in for Firebase Auth's Play Integrity config response
// (com.google.android.gms.internal.firebase_auth_api.zzadq): the Cloud project number.
package com.google.android.gms.internal.firebase_auth_api;

public class zzadq {
    private final String cloudProjectNumber;

    public zzadq(String cloudProjectNumber) {
        this.cloudProjectNumber = cloudProjectNumber;
    }

    public String zzb() {
        return cloudProjectNumber;
    }
}
