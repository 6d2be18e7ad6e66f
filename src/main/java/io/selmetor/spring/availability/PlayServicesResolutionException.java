package io.selmetor.spring.availability;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * A {@link ResolutionException} that also carries the status code of the error.
 */
public class PlayServicesResolutionException extends ResolutionException {

  public final int statusCode;

  /**
   * Constructs the exception for the given status code, message and resolution intent.
   */
  public PlayServicesResolutionException(int statusCode, @NonNull String errorMessage,
    @NonNull Intent intent) {
    super(errorMessage, intent);
    this.statusCode = statusCode;
  }

  /**
   * Returns the status code of this error.
   */
  public int getStatusCode() {
    return statusCode;
  }
}
