/*
 * Receives the outcome of a task that yields a key/value pair and passes it on to the stored auth
 * instance along with the stored request. On success the pair's key and value become the cached
 * token and push identifier. A MissingActivityException is handed to FirebaseAuth.L11 with the
 * request and session id, and the call ends there. Any other failure still reaches auth.j11, with
 * both values left null.
 */
package io.selmetor.spring.auth3;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import io.selmetor.spring.auth5.KeyValuePair;

/**
 * Completion listener for the app identity check; forwards the resulting token pair
 * (or nulls on failure) to {@link FirebaseAuth}.
 */
public final class AppIdentityListener implements OnCompleteListener<KeyValuePair> {

  public final FirebaseAuth auth;
  public final PhoneAuthRequest request;
  public final String sessionId;

  public AppIdentityListener(FirebaseAuth auth, PhoneAuthRequest request, String sessionId) {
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
      if (e instanceof MissingActivityException) {
        FirebaseAuth.L11((MissingActivityException) e, request, sessionId);
        return;
      }
      String errorString = "Error while validating application identity: ";

      String errorMessage;
      if (task.getException() != null) {
        errorMessage = task.getException().getMessage();
      } else {
        errorMessage = "";
      }
      errorString += errorMessage;
    }

    // This call is reached on success and on every failure other than MissingActivityException, so
    // both token arguments may be null here.
    auth.j11(request, cachedToken, pushNotificationId);
  }
}
