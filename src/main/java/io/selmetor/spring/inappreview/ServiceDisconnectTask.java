package io.selmetor.spring.inappreview;

// Runnable executed when the service is disconnected.
public final class ServiceDisconnectTask extends TaskRunnable {

  public final ReviewServiceConnection manager;

  /**
   * Built without a completion source, so setError does nothing and any failure in execute is
   * dropped.
   */
  public ServiceDisconnectTask(ReviewServiceConnection manager) {
    this.manager = manager;
  }

  @Override
  public final void execute() {
    // Must run before the service is cleared, because unlinking goes through the service's binder.
    InAppReviewManager.unlinkToDeath2(manager.serviceManager);
    InAppReviewManager.setService(manager.serviceManager, null);
    InAppReviewManager.setBound(manager.serviceManager, false);
  }
}
