package io.selmetor.spring.inappreview;

/** Runnable executed when unbinding from the service. */
public final class UnbindTask extends TaskRunnable {

  public final InAppReviewManager manager;

  public UnbindTask(InAppReviewManager manager) {
    this.manager = manager;
  }

  @Override
  public final void execute() {
    // If there's no open connection to the service, just ignore the
    // release request. Otherwise, unbind the connection and set
    // the service to null.
    // Note: this will leave us in a bad state if we are currently
    // connecting but the next call in the Handler queue had an
    // unbind request.
    if (InAppReviewManager.serviceOf(manager) != null) {
      InAppReviewManager.getLogger(manager).debug("Unbind from service.");
      // unbindService needs the same connection instance that was passed to bindService, so the
      // connection is cleared only afterwards.
      InAppReviewManager.getContext(manager)
          .unbindService(InAppReviewManager.getServiceConnection(manager));
      InAppReviewManager.setBound(manager,false);
      InAppReviewManager.setService(manager, null);
      InAppReviewManager.clearServiceConnection(manager, null);
    }
    // This runs even when no service was open. Any still-unfinished attached source fails with the
    // binder-death RemoteException.
    InAppReviewManager.failAttachedTasksFor(manager);
  }
}
