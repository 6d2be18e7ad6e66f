package io.selmetor.spring.inappreview;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.review.ReviewInfoHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sets up and manages a ServiceConnection to a service with the provided bindIntent. Requests are
 * queued until the service is connected, so that no requests are lost.
 */
public final class InAppReviewManager {

  /** Global in-memory registry of background Handlers, keyed by service name. */
  public static final Map handlerThreads = new HashMap<>();

  public final Context context;

  public final Logger2 logger;

  public final String serviceName;

  public final Intent bindIntent;

  /**
   * The current service connection; a new one is created for each bind, since each call to
   * bindService needs a different ServiceConnection instance.
   */
  @Nullable public ServiceConnection serviceConnection;

  public static ServiceConnection getServiceConnection(InAppReviewManager manager) {
    return manager.serviceConnection;
  }

  /** Task runners waiting for connection to the service. */
  public final List pendingTasks = new ArrayList<>();

  /**
   * Whether we are currently binding to the service. If true, any new request should be added to
   * pendingTasks and will be run later.
   */
  public boolean bound;

  @Nullable public IInterface service;

  public final WeakReference listener;

  public final IBinder.DeathRecipient deathRecipient;

  /**
   * Each source gets its own exception. The set is cleared under the lock, so a later release
   * finds nothing left to fail.
   */
  public final void failAttachedTasks() {
    synchronized (attachedRemoteTasksLock) {
      for (TaskCompletionSource taskCompletionSource :
          (Set<TaskCompletionSource>) attachedRemoteTasks) {
        taskCompletionSource.trySetException(newDeathException());
      }
      attachedRemoteTasks.clear();
    }
  }

  /**
   * The check and the put both happen under the map's lock, so concurrent callers never start two
   * threads for one name.
   */
  public final Handler getHandler() {
    synchronized (handlerThreads) {
      if (!handlerThreads.containsKey(serviceName)) {
        HandlerThread handlerThread = new HandlerThread(serviceName,
                Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handlerThreads.put(serviceName, new Handler(handlerThread.getLooper()));
      }
      return (Handler) handlerThreads.get(serviceName);
    }
  }

  /**
   * The set only holds sources that have not completed; each one removes itself through its
   * completion listener.
   */
  @GuardedBy("attachedRemoteTasksLock")
  public final Set attachedRemoteTasks = new HashSet<>();
  public final Object attachedRemoteTasksLock = new Object();
  /**
   * The count is also read and changed under the lock, so the positive check and the decrement in
   * releaseTask happen as one step.
   */
  @GuardedBy("attachedRemoteTasksLock")
  public final AtomicInteger connectionCount = new AtomicInteger(0);

  public final void releaseTask(TaskCompletionSource completionSource) {
    synchronized (attachedRemoteTasksLock) {
      attachedRemoteTasks.remove(completionSource);
    }
    synchronized (attachedRemoteTasksLock) {
      // The count is only decremented while positive. For two attached calls (count 2), the first
      // release leaves 1 and keeps the connection; the second reaches 0 and unbinds. If the count
      // is already 0, the unbind is posted anyway.
      if (connectionCount.get() > 0 && connectionCount.decrementAndGet() > 0) {
        logger.debug("Leaving the connection open for other ongoing calls.");
        return;
      }
    }
    getHandler().post(new UnbindTask(this));
  }

  public final RemoteException newDeathException() {
    // RemoteException has no message constructor before API 15, so older devices get a bare
    // exception.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
      return new RemoteException();
    } else {
      return new RemoteException(
              String.valueOf(serviceName).concat(" : Binder has died."));
    }
  }

  /**
   * Creates a manager which will connect to the in-app review service using the given intent.
   *
   * @param context context used to bind to the service.
   * @param bindIntent intent used to bind to the service.
   */
  public InAppReviewManager(
      Context context, Logger2 logger, String serviceName, Intent bindIntent,
      ReviewInfoHolder holder, @Nullable BinderDeathListener listener,
      byte[] reserved)
     {
    this.context = context;
    this.logger = logger;
    this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
    this.bindIntent = bindIntent;
    this.listener = new WeakReference<>(listener);
    // This runs when the remote process dies. Attached tasks fail in both branches.
    this.deathRecipient =
          () -> {
            this.logger.debug("reportBinderDeath");
            BinderDeathListener binderDeathListener = (BinderDeathListener) this.listener.get();
            if (binderDeathListener != null) {
              this.logger.debug("calling onBinderDied");
              binderDeathListener.onBinderDied();
            } else {
              this.logger.debug("%s : Binder has died.", this.serviceName);
              for (TaskRunnable taskRunnable : (List<TaskRunnable>) pendingTasks) {
                taskRunnable.setError(newDeathException());
              }
              pendingTasks.clear();
            }
            failAttachedTasks();
          };
  }

  /** Dispatches {@link TaskRunnable} within a background dedicated Looper thread. */
  public final void attachTaskAndRun(TaskRunnable task, @Nullable TaskCompletionSource completion) {
    synchronized (attachedRemoteTasksLock) {
      attachedRemoteTasks.add(completion);
      completion.getTask().addOnCompleteListener(task1 -> {
                synchronized (attachedRemoteTasksLock) {
                  attachedRemoteTasks.remove(completion);
                }
      });
    }
    synchronized (attachedRemoteTasksLock) {
      // The count rises on every call and is balanced by releaseTask. The log only fires when
      // another call was already counted.
      if (connectionCount.getAndIncrement() > 0) {
        logger.info("Already connected to the service.");
      }
    }
    getHandler().post(new BindTask(this, task.getTaskSource(), task));
  }

  public static void bindAndRun(InAppReviewManager manager, TaskRunnable task) {
    // There are three cases: binding in progress (queue the task), connected (run it now), or idle
    // (queue it and start binding).
    if (manager.service != null || manager.bound) {
      if (manager.bound) {
        // If binding is in progress, doesn't start a new binding job, and waiting until service is
        // connected.
        manager.logger.debug("Waiting to bind to the service.");
        manager.pendingTasks.add(task);
        return;
      }
      // Service is already connected, executes the task.
      task.run();
      return;
    }
    manager.logger.debug("Initiate binding to the service.");
    // Stores the task for later running that after the service is connected
    manager.pendingTasks.add(task);
    ReviewServiceConnection connection = new ReviewServiceConnection(manager, null);
    manager.serviceConnection = connection;
    manager.bound = true;
    // Flag 1 is Context.BIND_AUTO_CREATE. On a false return, every queued task fails, including
    // ones queued by earlier calls.
    if (!manager.context.bindService(manager.bindIntent, connection, 1)) {
      manager.logger.debug("Failed to bind to the service.");
      // Once binding fails, clears the bound flag and fails pending tasks.
      manager.bound = false;
      for (TaskRunnable bindCall : (List<TaskRunnable>) manager.pendingTasks) {
        bindCall.setError(new BindFailedException());
      }
      manager.pendingTasks.clear();
    }
  }

  public static void setService(InAppReviewManager manager, IInterface service) {
    manager.service = service;
  }

  public static void clearServiceConnection(InAppReviewManager manager,
                                             ServiceConnection serviceConnection) {
    manager.serviceConnection = null;
  }

  public static void linkToDeath2(InAppReviewManager manager) {
    manager.logger.debug("linkToDeath");
    try {
      // A failed link is only logged, and after that the binder's death will not be reported.
      manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
    } catch (RemoteException rE) {
      manager.logger.error("linkToDeath failed", rE);
    }
  }

  public static void setBound(InAppReviewManager manager, boolean bound) {
    manager.bound = false;
  }

  public static void unlinkToDeath2(InAppReviewManager manager) {
    manager.logger.debug("unlinkToDeath");
    manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
  }

  public static List getPendingTasks(InAppReviewManager manager) {
    return manager.pendingTasks;
  }

  public static Logger2 getLogger(InAppReviewManager manager) {
    return manager.logger;
  }

  public static Context getContext(InAppReviewManager manager) {
    return manager.context;
  }

  @Nullable
  public final IInterface getService() {
    return service;
  }

  public static IInterface serviceOf(InAppReviewManager manager) {
    return manager.service;
  }

  public static void failAttachedTasksFor(InAppReviewManager manager) {
    manager.failAttachedTasks();
  }
}
