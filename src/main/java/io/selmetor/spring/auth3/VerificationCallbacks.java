/*
 * Wraps another set of phone verification callbacks and forwards completion and failure to them
 * unchanged. When a code is sent, it does not forward onCodeSent. Instead it builds a credential
 * from the verification id and the string from FirebaseAuth.OOO(auth).Oo0(), and reports that
 * credential as completed.
 */
package io.selmetor.spring.auth3;

import com.google.firebase.auth.FirebaseAuth;
import io.selmetor.spring.errors.VerificationFailure;
import io.selmetor.spring.connection.Preconditions;

/**
 * Wraps phone verification callbacks so that a sent code completes verification right away
 * with a code taken from the auth instance.
 */
public final class VerificationCallbacks
    extends EmptyResult.OnVerificationCallbacks {
  public final EmptyResult.OnVerificationCallbacks callbacks;
  public final FirebaseAuth auth;

  public VerificationCallbacks(FirebaseAuth auth, EmptyResult.OnVerificationCallbacks callbacks) {
    this.auth = auth;
    this.callbacks = callbacks;
  }

  @Override
  public final void onVerificationCompleted(PhoneAuthCredential credential) {
    callbacks.onVerificationCompleted(credential);
  }

  @Override
  public final void onVerificationFailed(VerificationFailure e) {
    callbacks.onVerificationFailed(e);
  }

  @Override
  public final void onCodeSent(
      String verificationId, EmptyResult.PhoneCredential forceResendingToken) {
    // That string must be non-null, or checkNotNull throws before the wrapped callbacks are
    // reached.
    callbacks.onVerificationCompleted(
        EmptyResult.getCredential(verificationId, (String) Preconditions.checkNotNull(FirebaseAuth.OOO(auth).Oo0())));
  }

  /**
   * Timeouts stop here and are not forwarded to the wrapped callbacks.
   */
  @Override
  public final void onCodeAutoRetrievalTimeOut(String verificationId) {
    // Intentionally empty.
  }
}
