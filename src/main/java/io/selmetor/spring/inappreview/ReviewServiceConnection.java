/*
 * Receives service binding callbacks on the thread the platform delivers them on and forwards each
 * one as a task posted to the review manager's handler. Connect and disconnect handling therefore
 * run on that handler's thread, in the order they were posted.
 */
package io.selmetor.spring.inappreview;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Hands connection changes to the manager's handler thread. */
public final class ReviewServiceConnection implements ServiceConnection {

  public final InAppReviewManager serviceManager;

  /**
   * The second argument is not stored.
   */
  public ReviewServiceConnection(InAppReviewManager serviceManager, Object unused) {
    this.serviceManager = serviceManager;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    serviceManager.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", name);
    // The binder is handed to the task instead of being used here, so all work with it happens on
    // the handler thread.
    serviceManager.getHandler().post(new ServiceConnectedTask(this, binder));
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    serviceManager.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
    serviceManager.getHandler().post(new ServiceDisconnectTask(this));
  }
}
