// Stands in for Firebase Auth's verify-assertion request (com.google.android.gms.internal
// .firebase_auth_api.zzaev): the tokens of an identity-provider credential, as a parcelable.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.FieldModel;

public class zzaev implements FieldModel {
    public static final Parcelable.Creator<zzaev> CREATOR = new Parcelable.Creator<zzaev>() {
        @Override
        public zzaev createFromParcel(Parcel in) {
            zzaev request = new zzaev(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString());
            request.zze(in.readInt() != 0);
            return request;
        }

        @Override
        public zzaev[] newArray(int size) {
            return new zzaev[size];
        }
    };

    private final String idToken;
    private final String accessToken;
    private final String providerId;
    private final String email;
    private final String secret;
    private final String authCode;
    private final String tenantId;
    private final String pendingToken;
    private final String credentialTenantId;
    private boolean returnSecureToken;

    public zzaev(String idToken, String accessToken, String providerId, String email, String secret, String authCode,
            String tenantId, String pendingToken, String credentialTenantId) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.providerId = providerId;
        this.email = email;
        this.secret = secret;
        this.authCode = authCode;
        this.tenantId = tenantId;
        this.pendingToken = pendingToken;
        this.credentialTenantId = credentialTenantId;
    }

    public zzaev zze(boolean returnSecureToken) {
        this.returnSecureToken = returnSecureToken;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idToken);
        dest.writeString(accessToken);
        dest.writeString(providerId);
        dest.writeString(email);
        dest.writeString(secret);
        dest.writeString(authCode);
        dest.writeString(tenantId);
        dest.writeString(pendingToken);
        dest.writeString(credentialTenantId);
        dest.writeInt(returnSecureToken ? 1 : 0);
    }
}
