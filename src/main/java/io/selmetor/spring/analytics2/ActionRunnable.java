/*
 * Runnable that, when run, passes its stored AppContextHolder to AppMeasurementImpl.handleContext
 * for its owner, then calls owner.resume(), in that order.
 */
package io.selmetor.spring.analytics2;

public final class ActionRunnable implements Runnable {
  public ActionRunnable(AppMeasurementImpl appMeasurement, AppContextHolder appContextHolder) {
    this.owner = appMeasurement;
    this.event = appContextHolder;
  }

  @Override
  public final void run() {
    AppMeasurementImpl.handleContext(owner, event);
    owner.resume();
  }

  public final AppMeasurementImpl owner;
  public final AppContextHolder event;
}
