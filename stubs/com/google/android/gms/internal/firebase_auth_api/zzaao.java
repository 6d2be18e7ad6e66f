// Stands in for Firebase Auth's backend API client (com.google.android.gms.internal
// .firebase_auth_api.zzaao). The Identity Toolkit backend is a sign-in service that is not rebuilt:
// this plain stand-in fails every call.
package com.google.android.gms.internal.firebase_auth_api;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import io.selmetor.spring.auth3.AuthUser;
import io.selmetor.spring.auth3.EmailCredential2;
import io.selmetor.spring.auth3.EmptyResult;
import io.selmetor.spring.auth3.PhoneFactorInfo;
import io.selmetor.spring.auth5.MultiFactorRequest;
import io.selmetor.spring.auth5.ResponseCallback;
import io.selmetor.spring.errors.VerificationFailure;
import io.selmetor.spring.registry.AppRegistry;

public class zzaao {
    static final String UNAVAILABLE = "The Firebase Auth backend is not available";

    /** Starts second-factor phone verification of a number; reported as failed. */
    public void zzH(MultiFactorRequest session, String phoneNumber, String languageCode, long timeoutSeconds,
            boolean resend, boolean smsValidation, String appToken, String pushId, boolean forceRecaptcha,
            EmptyResult.OnVerificationCallbacks callbacks, Executor executor, Activity activity) {
        callbacks.onVerificationFailed(new VerificationFailure(UNAVAILABLE));
    }

    /** Starts second-factor phone verification of an enrolled factor; reported as failed. */
    public void zzJ(MultiFactorRequest session, PhoneFactorInfo factor, String languageCode, long timeoutSeconds,
            boolean resend, boolean smsValidation, String appToken, String pushId, boolean forceRecaptcha,
            EmptyResult.OnVerificationCallbacks callbacks, Executor executor, Activity activity) {
        callbacks.onVerificationFailed(new VerificationFailure(UNAVAILABLE));
    }

    public Task zzr(AppRegistry app, AuthUser user, EmailCredential2 credential, String appToken, ResponseCallback callback) {
        return Tasks.forException(new UnsupportedOperationException(UNAVAILABLE));
    }

    public Task zzF(AppRegistry app, EmailCredential2 credential, String appToken, ResponseCallback callback) {
        return Tasks.forException(new UnsupportedOperationException(UNAVAILABLE));
    }
}
