/*
 * Immutable bundle of one verification's options. The constructor stores each argument unchecked,
 * and each field can be read directly or through a getter that returns it unchanged.
 */
package io.selmetor.spring.auth3;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Options of one phone-number verification: number, timeout, callbacks and where they run, and
 * for a second-factor flow the session and the enrolled factor to verify.
 */
public final class PhoneAuthRequest {
    @Nullable
    public final String phoneNumber;
    /**
     * Counted in seconds, with no range enforced here, so zero or negative values pass through.
     */
    public final long timeoutInSeconds;
    /**
     * Neither callbacks nor executor is checked for null, even though, unlike the optional fields,
     * neither is marked Nullable.
     */
    public final EmptyResult.OnVerificationCallbacks callbacks;
    public final Executor executor;
    /**
     * Nullable, so code reading activity must handle its absence.
     */
    @Nullable
    public final Activity activity;
    @Nullable
    public final EmptyResult.PhoneCredential forceResendingToken;
    /**
     * The two second-factor fields are set independently, and nothing here requires them to be
     * given together.
     */
    @Nullable
    public final BaseAuthProvider multiFactorSession;
    @Nullable
    public final PhoneFactorInfo multiFactorHint;
    public final boolean smsValidationRequired;

    public PhoneAuthRequest(@Nullable String phoneNumber, long timeoutInSeconds, EmptyResult.OnVerificationCallbacks callbacks,
                            Executor executor, @Nullable Activity activity, @Nullable EmptyResult.PhoneCredential forceResendingToken,
                            @Nullable BaseAuthProvider multiFactorSession, @Nullable PhoneFactorInfo multiFactorHint,
                            boolean smsValidationRequired) {
        this.phoneNumber = phoneNumber;
        this.timeoutInSeconds = timeoutInSeconds;
        this.callbacks = callbacks;
        this.executor = executor;
        this.activity = activity;
        this.forceResendingToken = forceResendingToken;
        this.multiFactorSession = multiFactorSession;
        this.multiFactorHint = multiFactorHint;
        this.smsValidationRequired = smsValidationRequired;
    }

    public long getTimeoutInSeconds() {
        return timeoutInSeconds;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public EmptyResult.OnVerificationCallbacks getCallbacks() {
        return callbacks;
    }

    @Nullable
    public BaseAuthProvider getMultiFactorSession() {
        return multiFactorSession;
    }

    @Nullable
    public PhoneFactorInfo getMultiFactorHint() {
        return multiFactorHint;
    }

    @Nullable
    public EmptyResult.PhoneCredential getForceResendingToken() {
        return forceResendingToken;
    }

    public boolean isSmsValidationRequired() {
        return smsValidationRequired;
    }

    public Executor getExecutor() {
        return executor;
    }

    @Nullable
    public Activity getActivity() {
        return activity;
    }
}
