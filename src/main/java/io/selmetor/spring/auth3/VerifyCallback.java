/*
 * Task provider that, given an optional string, starts one of two API calls with the stored email
 * credential. The reauthRequired flag fixed at construction picks the path. When it is true, the
 * stored user is required and zzr is called with it and an AuthCallbackHandler2. Otherwise zzF
 * runs without a user and with an AuthCallbackHandler.
 */
package io.selmetor.spring.auth3;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzaao;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.tasks.TaskProvider;

public final class VerifyCallback extends TaskProvider {
    public final FirebaseAuth auth;
    public final EmailCredential2 options;
    public final boolean reauthRequired;
    public final AuthUser user;

    public VerifyCallback(FirebaseAuth firebaseAuth, boolean z, AuthUser authUser, EmailCredential2 credential) {
        this.auth = firebaseAuth;
        this.reauthRequired = z;
        this.user = authUser;
        this.options = credential;
    }

    @Override
    public final Task createTask(@Nullable String str) {
        TextUtils.isEmpty(str);
        if (this.reauthRequired) {
            FirebaseAuth firebaseAuth = this.auth;
            zzaao api = FirebaseAuth.jJ1(firebaseAuth);
            AppRegistry app = FirebaseAuth.Lj1(this.auth);
            AuthUser authUser = this.user;
            // The user is checked only on this path, so a null user is accepted when
            // reauthRequired is false.
            Preconditions.checkNotNull(authUser);
            return api.zzr(app, authUser, this.options, str, new AuthCallbackHandler2(this.auth));
        }
        FirebaseAuth firebaseAuth2 = this.auth;
        return FirebaseAuth.jJ1(firebaseAuth2).zzF(FirebaseAuth.Lj1(firebaseAuth2), this.options, str, new AuthCallbackHandler(firebaseAuth2));
    }
}
