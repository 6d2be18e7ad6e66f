/*
 * Handles a response for a user: it checks that neither is null, stores the response on the user,
 * then hands the user and the response to the held FirebaseAuth with a true flag.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.firebase_auth_api.zzadu;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.auth5.ResponseCallback;
import io.selmetor.spring.connection.Preconditions;

/**
 * 回應處理器：將回應存入使用者，再交給 FirebaseAuth 處理
 */
@VisibleForTesting
public class AuthCallbackHandler implements ResponseCallback {
    public final FirebaseAuth firebaseAuth;

    public AuthCallbackHandler ( FirebaseAuth firebaseAuth ) {
        this.firebaseAuth = firebaseAuth;
    }
    @Override
    public final void onResponse(zzadu response, AuthUser user) {
        Preconditions.checkNotNull(response);
        Preconditions.checkNotNull(user);
        // The response is stored first, so the user already carries it when the FirebaseAuth call
        // receives it.
        user.setProtoResponse(response);
        this.firebaseAuth.OQQ(user, response, true);
    }

}
