/*
 * Runnable that, when run, fetches the owner's service through ServiceHolder.getService and calls
 * setAnalyticsEnabled with the flag fixed at construction.
 */
package io.selmetor.spring.analytics2;

public final class BooleanRunnable implements Runnable {
  public BooleanRunnable(ServiceHolder ServiceHolder, boolean bool) {
    this.owner = ServiceHolder;
    this.enabled = bool;
  }

  @Override
  public final void run() {
    ServiceHolder.getService(owner).setAnalyticsEnabled(enabled);
  }

  public final ServiceHolder owner;
  public final boolean enabled;
}
