// Stands in for Firebase Auth's core (com.google.firebase.auth.FirebaseAuth) under the obfuscated
// member names the bundled auth code calls. Firebase Auth is a sign-in service that is not rebuilt:
// this plain stand-in keeps the current user and its cached token, and fails every call that would
// need the backend.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.internal.firebase_auth_api.zzaao;
import com.google.android.gms.internal.firebase_auth_api.zzadu;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import io.selmetor.spring.auth3.ActivityCallback;
import io.selmetor.spring.auth3.AssertionResponse;
import io.selmetor.spring.auth3.AuthBase;
import io.selmetor.spring.auth3.AuthCredential2;
import io.selmetor.spring.auth3.AuthOptions;
import io.selmetor.spring.auth3.AuthRequestCallback;
import io.selmetor.spring.auth3.AuthUser;
import io.selmetor.spring.auth3.EmptyResult;
import io.selmetor.spring.auth3.IdTokenResult;
import io.selmetor.spring.auth3.MissingActivityException;
import io.selmetor.spring.auth3.PhoneAuthCredential;
import io.selmetor.spring.auth3.PhoneAuthRequest;
import io.selmetor.spring.auth3.VerificationCallbacks;
import io.selmetor.spring.auth5.MultiFactorRequest;
import io.selmetor.spring.auth5.RecaptchaVerifier;
import io.selmetor.spring.auth5.TokenResultFactory;
import io.selmetor.spring.auth5.UserAccount;
import io.selmetor.spring.errors.VerificationFailure;
import io.selmetor.spring.integrity.Provider;
import io.selmetor.spring.registry.AppRegistry;

public class FirebaseAuth {
    static final String UNAVAILABLE = "The Firebase Auth backend is not available";

    /** A phone number set up for testing and the SMS code it is verified with at once. */
    public static final class TestSettings {
        public String phoneNumber;
        public String smsCode;

        public String Oo0() {
            return smsCode;
        }
    }

    private final AppRegistry app;
    private final zzaao api = new zzaao();
    private final TestSettings testSettings = new TestSettings();
    private String languageCode;
    private AuthUser currentUser;

    public FirebaseAuth(AppRegistry app, Provider authProxyProvider, Provider tokenProxyProvider, Executor lightweightExecutor,
            Executor uiExecutor, Executor backgroundExecutor, ScheduledExecutorService scheduledExecutor,
            Executor blockingExecutor) {
        // Only the app is kept and the providers and executors are ignored, whereas Firebase Auth
        // uses them for its token and backend work.
        this.app = app;
    }

    /** The instance registered with the app, made with direct executors the first time. */
    public static FirebaseAuth getInstance(AppRegistry app) {
        synchronized (app.components) {
            FirebaseAuth auth = app.get(FirebaseAuth.class);
            if (auth == null) {
                Executor direct = Runnable::run;
                auth = new FirebaseAuth(app, null, null, direct, direct, direct, null, direct);
                app.components.put(FirebaseAuth.class, auth);
            }
            return auth;
        }
    }

    public AppRegistry getApp() {
        return app;
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new UnsupportedOperationException(UNAVAILABLE));
    }

    // Static accessors the bundled listeners use.

    public static void L11(MissingActivityException e, PhoneAuthRequest request, String sessionId) {
        request.getCallbacks().onVerificationFailed(new VerificationFailure(e.getMessage(), e));
    }

    public static void i11(FirebaseAuth auth, AuthUser user, zzadu response, boolean persist, boolean notify) {
        auth.OQQ(user, response, persist);
    }

    /** Callbacks for verifying the number: a test number completes at once with its test code. */
    public static EmptyResult.OnVerificationCallbacks iJ1(FirebaseAuth auth, String phoneNumber,
            EmptyResult.OnVerificationCallbacks callbacks) {
        TestSettings settings = auth.testSettings;
        if (phoneNumber != null && phoneNumber.equals(settings.phoneNumber) && settings.smsCode != null) {
            return new VerificationCallbacks(auth, callbacks);
        }
        return callbacks;
    }

    public static zzaao jJ1(FirebaseAuth auth) {
        return auth.api;
    }

    public static String o0Q(FirebaseAuth auth) {
        return auth.languageCode;
    }

    public static AppRegistry Lj1(FirebaseAuth auth) {
        return auth.app;
    }

    public static TestSettings OOO(FirebaseAuth auth) {
        return auth.testSettings;
    }

    // Current user and its token.

    public AuthUser oQ0() {
        return currentUser;
    }

    /** Makes the user current with the given token response. */
    public void OQQ(AuthUser user, zzadu response, boolean persist) {
        // The persist flag is ignored, so the user is kept only in memory, unlike Firebase Auth,
        // which stores the signed-in user so that it survives a restart.
        user.setProtoResponse(response);
        currentUser = user;
    }

    /** Signs out. */
    public void Q0O() {
        currentUser = null;
    }

    public boolean J11() {
        return false;
    }

    /** The user's cached id token while it is still valid; a refresh needs the backend. */
    public Task<IdTokenResult> li1(AuthUser user, boolean forceRefresh) {
        if (user == null) {
            return Tasks.forException(new IllegalStateException("No user is signed in"));
        }
        zzadu token = user.getProtoResponse();
        if (!forceRefresh && token != null && token.zze() != null
                && token.zzc() + token.zzb() * 1000L > System.currentTimeMillis()) {
            return Tasks.forResult(TokenResultFactory.fromToken(token.zze()));
        }
        // A forced refresh or an expired token fails here, whereas Firebase Auth would fetch a
        // fresh token from its backend.
        return unavailable();
    }

    public Task OO0(boolean forceRefresh) {
        return li1(currentUser, forceRefresh);
    }

    // Phone verification.

    public void j11(PhoneAuthRequest request, String appToken, String pushId) {
        // Verification fails at once, whereas Firebase Auth would ask its backend to send an SMS
        // code.
        request.getCallbacks().onVerificationFailed(new VerificationFailure(UNAVAILABLE));
    }

    public EmptyResult.OnVerificationCallbacks IJ1(PhoneAuthRequest request, EmptyResult.OnVerificationCallbacks callbacks) {
        return callbacks;
    }

    // Calls that need the backend.

    public Task<Void> iI1(AuthRequestCallback settings, String idToken) {
        // This and each call below fail with UnsupportedOperationException, whereas Firebase Auth
        // would send the request to its backend.
        return unavailable();
    }

    public Task<Void> lj1(AuthUser user, String phoneNumber) {
        return unavailable();
    }

    public Task<Void> Li1(AuthUser user, RecaptchaVerifier callback) {
        return unavailable();
    }

    public Task<Void> il1(AuthUser user) {
        return unavailable();
    }

    public Task<Void> Ij1(AuthUser user, PhoneAuthCredential credential) {
        return unavailable();
    }

    public Task<AssertionResponse> LI1(AuthUser user, String email) {
        return unavailable();
    }

    public Task<Void> ij1(AuthUser user, String password) {
        return unavailable();
    }

    public Task<AssertionResponse> ji1(AuthUser user, AuthCredential2 credential) {
        return unavailable();
    }

    public Task<AssertionResponse> jI1(Activity activity, ActivityCallback provider, AuthUser user) {
        return unavailable();
    }

    public Task<Void> jj1(AuthUser user, AuthOptions provider) {
        return unavailable();
    }

    public Task<AssertionResponse> Ji1(AuthUser user, AuthCredential2 credential) {
        return unavailable();
    }

    public Task<AssertionResponse> II1(Activity activity, ActivityCallback provider, AuthUser user) {
        return unavailable();
    }

    public Task<Void> Jj1(String idToken, String email, AuthRequestCallback settings) {
        return unavailable();
    }

    public Task<AssertionResponse> OQo(AuthCredential2 credential) {
        return unavailable();
    }

    public Task<AssertionResponse> lI1(AuthBase assertion, MultiFactorRequest session, UserAccount user) {
        return unavailable();
    }

    public Task<Void> Ll1(UserAccount user, AuthBase assertion, String displayName) {
        return unavailable();
    }

    public Task<Void> JI1(UserAccount user, String factorUid) {
        return unavailable();
    }
}
