/*
 * Runnable that, when run, calls ConsentManager.setPending with the target fixed at construction
 * and null.
 */
package io.selmetor.spring.analytics2;

public final class ServiceTaskRunnable implements Runnable {
  public ServiceTaskRunnable(ConsentManager connectedAppsManager) {
    this.target = connectedAppsManager;
  }

  @Override
  public final void run() {
    ConsentManager.setPending(target, null);
  }

  public final ConsentManager target;
}
