package io.selmetor.spring.inappreview;

/** Exception set on pending tasks when binding to the service fails. */
public final class BindFailedException extends RuntimeException {
  /**
   * This is unchecked, so it can be set on task sources without declaration. bindAndRun sets it on
   * every queued task when bindService returns false.
   */
  public BindFailedException() {
    super("Failed to bind to the service.");
  }
}
