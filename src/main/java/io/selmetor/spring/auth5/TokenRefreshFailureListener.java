/*
 * Reacts to a failed task only when the exception is a TokenRefreshException, logging it and
 * asking the owner of the given TokenRefreshTask to schedule another refresh. Any other failure is
 * ignored.
 */
package io.selmetor.spring.auth5;

import com.google.android.gms.tasks.OnFailureListener;

import io.selmetor.spring.core.TokenRefreshException;

/**
 * Listener to handle token refresh failures
 */
public final class TokenRefreshFailureListener implements OnFailureListener {

  public final TokenRefreshTask manager;

  public TokenRefreshFailureListener(TokenRefreshTask manager) {
    this.manager = manager;
  }

  @Override
  public final void onFailure(Exception e) {
    if (e instanceof TokenRefreshException) {
      AuthLogger.getInstance().log("Failure to refresh token; scheduling refresh after failure");
      manager.owner.scheduleRefresh();
    }
  }
}
