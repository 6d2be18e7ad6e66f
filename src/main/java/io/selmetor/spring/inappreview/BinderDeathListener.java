package io.selmetor.spring.inappreview;

/**
 * Callback interface to notify binder died event from {@link InAppReviewManager}.
 */
public interface BinderDeathListener {

  /**
   * Notify when binder is dead.
   */
  public void onBinderDied();
}
