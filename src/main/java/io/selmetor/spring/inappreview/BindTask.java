/*
 * Wraps a request so that, once run on the manager's handler thread, bindAndRun either queues it
 * until the service connects or runs it at once.
 */
package io.selmetor.spring.inappreview;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Runnable executed before binding to the service. */
public final class BindTask extends TaskRunnable {

  public final InAppReviewManager manager;
  public final TaskRunnable task;

  public BindTask(InAppReviewManager manager, TaskCompletionSource completion, TaskRunnable task) {
    // Reuses the wrapped request's completion source, so a failure here reaches the same task.
    super(completion);
    this.manager = manager;
    this.task = task;
  }

  @Override
  public final void execute() {
    InAppReviewManager.bindAndRun(manager, task);
  }
}
