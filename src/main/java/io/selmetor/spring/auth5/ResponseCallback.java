/*
 * Callback interface that receives a zzadu response together with the AuthUser it concerns.
 */
package io.selmetor.spring.auth5;

import com.google.android.gms.internal.firebase_auth_api.zzadu;

import io.selmetor.spring.auth3.AuthUser;

public interface ResponseCallback {
    void onResponse(zzadu response, AuthUser user);
}
