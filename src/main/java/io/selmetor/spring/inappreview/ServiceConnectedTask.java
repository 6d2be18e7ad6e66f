package io.selmetor.spring.inappreview;

import android.os.IBinder;

import java.util.List;

// Runnable executed when the service is connected.
public final class ServiceConnectedTask extends TaskRunnable {

  public final IBinder binder;
  public final ReviewServiceConnection manager;

  public ServiceConnectedTask(ReviewServiceConnection manager, IBinder binder) {
    this.manager = manager;
    this.binder = binder;
  }

  @Override
  public final void execute() {
    // The service is stored before the queued tasks run, so each one finds it set; linking to
    // death first means a crash during the flush is still reported.
    InAppReviewManager.setService(
        manager.serviceManager, InAppReviewServiceStub.asInterface(binder));
    InAppReviewManager.linkToDeath2(manager.serviceManager);

    // Clears the bound flag and flushes the pending tasks once linked to death.
    InAppReviewManager.setBound(manager.serviceManager, false);
    for (Runnable task :
        (List<Runnable>) InAppReviewManager.getPendingTasks(manager.serviceManager)) {
      task.run();
    }
    InAppReviewManager.getPendingTasks(manager.serviceManager).clear();
  }
}
