/*
 * Handles the result of a task that yields a key/value pair, then starts phone verification for a
 * multi-factor request. On success the key and value become the cached token and push identifier.
 * A MissingActivityException goes to FirebaseAuth.L11 and ends the call, while other failures
 * carry on with both values null. The request's multi-factor session, cast to MultiFactorRequest,
 * decides whether zzH is called with the phone number or zzJ with the multi-factor hint.
 */
package io.selmetor.spring.auth3;

import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzaao;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import io.selmetor.spring.auth5.KeyValuePair;
import io.selmetor.spring.auth5.MultiFactorRequest;
import io.selmetor.spring.connection.Preconditions;

/**
 * Completion listener for the app identity check in the multi-factor phone flow; starts
 * phone verification with the resulting token pair.
 */
public final class SignInCompleteListener implements OnCompleteListener<KeyValuePair> {

  public final FirebaseAuth auth;
  public final PhoneAuthRequest request;
  public final String sessionId;

  public SignInCompleteListener(FirebaseAuth auth, PhoneAuthRequest request, String sessionId) {
    this.auth = auth;
    this.request = request;
    this.sessionId = sessionId;
  }

  @Override
  public void onComplete(Task<KeyValuePair> task) {
    String cachedToken = null;
    String pushNotificationId = null;
    if (task.isSuccessful()) {
      cachedToken = task.getResult().getKey();
      pushNotificationId = task.getResult().getValue();
    } else {
      Exception e = task.getException();
      if (e != null) {
        String errorString = "Error while validating application identity: " + e.getMessage();
      }
      if (e instanceof MissingActivityException) {
        FirebaseAuth.L11((MissingActivityException) e, request, sessionId);
        return;
      }
    }

    long timeOutInSeconds = request.getTimeoutInSeconds();
    EmptyResult.OnVerificationCallbacks callbacks =
        FirebaseAuth.iJ1(auth, request.getPhoneNumber(), request.getCallbacks());
    // When no token was obtained, for example after a failed task, the callbacks are replaced by
    // whatever auth.IJ1 returns for this request.
    if (TextUtils.isEmpty(cachedToken)) {
      callbacks = auth.IJ1(request, callbacks);
    }

    zzaao firebaseAuthApi= FirebaseAuth.jJ1(auth);
    BaseAuthProvider provider = request.getMultiFactorSession();
    // The session must be non-null and, because of the cast that follows, a MultiFactorRequest, or
    // this method throws.
    Preconditions.checkNotNull(provider);
    MultiFactorRequest multiFactorSignIn = (MultiFactorRequest) provider;
    // With session info the phone number is required; without it the multi-factor hint is required
    // instead, and each is checked for null before use.
    if (multiFactorSignIn.hasSessionInfo()) {
      firebaseAuthApi.zzH(
          multiFactorSignIn,
          (String) Preconditions.checkNotNull(request.getPhoneNumber()),
          FirebaseAuth.o0Q(auth),
          timeOutInSeconds,
          request.getForceResendingToken() != null,
          request.isSmsValidationRequired(),
          cachedToken,
          pushNotificationId,
          auth.J11(),
          callbacks,
          request.getExecutor(),
          request.getActivity());
    } else {
      firebaseAuthApi.zzJ(
          multiFactorSignIn,
          (PhoneFactorInfo) Preconditions.checkNotNull(request.getMultiFactorHint()),
          FirebaseAuth.o0Q(auth),
          timeOutInSeconds,
          request.getForceResendingToken() != null,
          request.isSmsValidationRequired(),
          cachedToken,
          pushNotificationId,
          auth.J11(),
          callbacks,
          request.getExecutor(),
          request.getActivity());
    }
  }
}
