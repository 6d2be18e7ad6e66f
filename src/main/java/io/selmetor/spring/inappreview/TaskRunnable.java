package io.selmetor.spring.inappreview;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Base for work posted to the manager's handler thread. Any Exception from execute goes to the
 * optional completion source instead of escaping run; without a source it is dropped.
 */
public abstract class TaskRunnable implements Runnable {
  @Nullable public final TaskCompletionSource taskSource;

  /**
   * Constructs a task runnable with no associated task completion source. No errors will be set when
   * using this constructor.
   */
  public TaskRunnable() {
    this.taskSource = null;
  }

  /**
   * Constructs a task runnable with a task completion source. Any errors that occur will be set on
   * the attached {@code TaskCompletionSource}.
   */
  public TaskRunnable(@Nullable TaskCompletionSource taskSource) {
    this.taskSource = taskSource;
  }

  /** Set an error on the optionally attached task completion source. */
  public final void setError(Exception e) {
    if (taskSource != null) {
      // trySetException does nothing if the task already completed, so a late or repeated error
      // never throws.
      taskSource.trySetException(e);
    }
  }

  @Nullable
  public final TaskCompletionSource getTaskSource() {
    return taskSource;
  }

  @Override
  public final void run() {
    try {
      execute();
    } catch (Exception e) {
      setError(e);
    }
  }

  public abstract void execute();
}
