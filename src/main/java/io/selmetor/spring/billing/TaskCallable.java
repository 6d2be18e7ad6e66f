/*
 * Adapts a BillingTask to Callable. call runs the task's execute method, returns null once it
 * completes, and lets any exception propagate to the caller.
 */
package io.selmetor.spring.billing;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable { public final Object call() throws java.lang.Exception {
    this.task.execute();
    return null;
  }

  public TaskCallable(final BillingTask task) {
    super();
    this.task = task;
  }
  public final BillingTask task;
}
