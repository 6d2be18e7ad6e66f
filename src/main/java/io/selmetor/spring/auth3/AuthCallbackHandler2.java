/*
 * Receives results for a FirebaseAuth instance through the RecaptchaVerifier interface. A
 * successful response is attached to the given user and then handed to FirebaseAuth.i11. A failed
 * status with one of four listed codes triggers Q0O on the same instance.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzadu;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.auth5.RecaptchaVerifier;
import io.selmetor.spring.connection.Preconditions;

@VisibleForTesting
public final class AuthCallbackHandler2 implements RecaptchaVerifier {

    public final FirebaseAuth firebaseAuth;

    public AuthCallbackHandler2(FirebaseAuth timberForest) {
        this.firebaseAuth = timberForest;
    }

    @Override
    public final void onResponse(zzadu response, AuthUser query) {
        Preconditions.checkNotNull(response);
        Preconditions.checkNotNull(query);
        // The response is set on the user before the hand-off, so the user already carries it when
        // i11 receives both.
        query.setProtoResponse(response);
        FirebaseAuth.i11(this.firebaseAuth, query, response, true, true);
    }

    @Override
    public final void onResult(Status status) {
        // Only these four codes act; any other status is ignored.
        if (status.getStatusCode() == 17011 || status.getStatusCode() == 17021 || status.getStatusCode() == 17005 || status.getStatusCode() == 17091) {
            this.firebaseAuth.Q0O();
        }
    }
}
