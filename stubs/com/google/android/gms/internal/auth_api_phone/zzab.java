// Stands in for Google Play services' SMS Retriever client implementation
// (com.google.android.gms.internal.auth_api_phone.zzab); the SMS Retriever service is not rebuilt,
// so this plain stand-in only keeps the context it is made for.
package com.google.android.gms.internal.auth_api_phone;

import android.content.Context;

import io.selmetor.spring.auth4.AuthClient;

public class zzab extends AuthClient {
    private final Context context;

    public zzab(Context context) {
        this.context = context;
    }
}
