/*
 * Owns the binding to the remote integrity service and the queue of work that needs it.
 * runAttached records a caller's completion source, counts the caller as a user of the connection,
 * and posts a ConnectTask to a shared handler thread. bindAndExecute then runs the task at once,
 * queues it while a bind is in flight, or starts a bind and queues it. detachTask releases a user
 * and posts an UnbindTask once none remain. If the remote binder dies, the death recipient fails
 * attached calls, and queued tasks too when no listener is set.
 */
package io.selmetor.spring.integrity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class IntegrityServiceManager {
    /**
     * Static, so shared by every manager in the process: one Handler, and therefore one
     * HandlerThread, per thread name, created on first use by getHandler.
     */
    public static final Map<String, Handler> handlers = new HashMap<>();
    public final Context context;
    @Nullable
    public IInterface service;
    /**
     * ApiTasks waiting for a bind in progress. bindAndExecute fills the list; it is run in order
     * once connected, or failed and emptied on bind failure or binder death.
     */
    public final List pendingTasks = new ArrayList();
    @GuardedBy("attachedRemoteTasksLock")
    public final Set<TaskCompletionSource> attachedRemoteTasks = new HashSet();
    public final Object attachedRemoteTasksLock = new Object();
    @Nullable
    public ServiceConnection serviceConnection;
    public final Logger2 logger;
    /**
     * Set when bindService is requested and cleared once the connection is set up or the bind
     * fails. While it is set, new tasks are queued instead of run.
     */
    public boolean binding;
    public final String threadName;
    public final Intent bindIntent;
    /**
     * Held weakly, so the manager does not keep the listener alive; a listener that has been
     * collected is treated as absent.
     */
    public final WeakReference listener;
    public final IBinder.DeathRecipient deathRecipient;
    @GuardedBy("attachedRemoteTasksLock")
    public final AtomicInteger refCount = new AtomicInteger(0);

    public IntegrityServiceManager(Context context, Logger2 logger, String threadName, Intent bindIntent, Placeholder deathListener, @Nullable DeathListener listener, byte[] bytes) {
        IntegrityServiceManager manager = this;
        // Runs on a binder thread when the remote process dies. If a listener is set, it is
        // notified and the queued tasks are left alone. Otherwise each queued task is failed with
        // a dead-binder exception and the queue is emptied. Attached completion sources are failed
        // in both cases.
        this.deathRecipient = () -> {
            manager.logger.debug("reportBinderDeath");
            DeathListener deathCallback = (DeathListener) manager.listener.get();
            if (deathCallback != null) {
                manager.logger.debug("calling onBinderDied");
                deathCallback.onBinderDied();
            } else {
                manager.logger.debug("%s : Binder has died.", manager.threadName);
                Iterator iterator = manager.pendingTasks.iterator();

                while (iterator.hasNext()) {
                    ApiTask task = (ApiTask) iterator.next();
                    task.setException(manager.createDeadException());
                }
                manager.pendingTasks.clear();
            }
            manager.failAttachedTasks();
        };
        this.context = context;
        this.logger = logger;
        this.threadName = "IntegrityService";
        this.bindIntent = bindIntent;
        this.listener = new WeakReference<>(listener);
    }

    public static void linkToDeath3(IntegrityServiceManager manager) {
        manager.logger.debug("linkToDeath");

        // A failed link is logged and not rethrown, so connection setup carries on.
        try {
            manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException e) {
            manager.logger.error("linkToDeath failed", e);
        }

    }

    public static void unlinkToDeath3(IntegrityServiceManager manager) {
        manager.logger.debug("unlinkToDeath");
        // Requires service to be set, so callers unlink before they clear it.
        manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
    }

    /**
     * Picks one of three paths. With no service and no bind in progress, it queues the task and
     * starts a bind. With a bind in progress, it only queues the task. With a live service, it
     * runs the task at once on the calling thread.
     */
    public static void bindAndExecute(IntegrityServiceManager manager, ApiTask task) {
        if (manager.service == null && !manager.binding) {
            manager.logger.debug("Initiate binding to the service.");
            manager.pendingTasks.add(task);
            manager.serviceConnection = new ServiceConnectionImpl(manager, null);
            manager.binding = true;
            // Flag 1 is Context.BIND_AUTO_CREATE. When bindService returns false, every queued
            // task, not only this one, is failed here with BindFailedException and the queue is
            // emptied.
            if (!manager.context.bindService(manager.bindIntent, manager.serviceConnection, 1)) {
                manager.logger.debug("Failed to bind to the service.");
                manager.binding = false;
                Iterator iterator = manager.pendingTasks.iterator();

                while (iterator.hasNext()) {
                    ApiTask failedTask = (ApiTask) iterator.next();
                    failedTask.setException(new BindFailedException());
                }

                manager.pendingTasks.clear();
            }
        } else if (manager.binding) {
            manager.logger.debug("Waiting to bind to the service.");
            manager.pendingTasks.add(task);
        } else {
            task.run();
        }

    }

    /**
     * Uses trySetException, so sources that have already completed are untouched. Completion
     * listeners take the same lock, so they cannot remove entries during the loop.
     */
    public final void failAttachedTasks() {
        Set set = this.attachedRemoteTasks;
        synchronized (attachedRemoteTasksLock) {
            Iterator iterator = set.iterator();

            while (iterator.hasNext()) {
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) iterator.next();
                taskCompletionSource.trySetException(createDeadException());
            }

            set.clear();
        }
    }

    public final Handler getHandler() {
        synchronized (handlers) {
            // The first call for a name starts a HandlerThread at priority 10, Android's
            // background priority, which is never stopped here. Later calls from any manager reuse
            // its Handler.
            if (!handlers.containsKey(this.threadName)) {
                HandlerThread thread = new HandlerThread(this.threadName, 10);
                thread.start();
                handlers.put(this.threadName, new Handler(thread.getLooper()));
            }

            return handlers.get(this.threadName);
        }
    }

    /**
     * Removing the source is separate from the count: a source its completion listener already
     * removed still lowers refCount here.
     */
    public final void detachTask(TaskCompletionSource completionSource) {
        synchronized (attachedRemoteTasksLock) {
            attachedRemoteTasks.remove(completionSource);
        }

        synchronized (attachedRemoteTasksLock) {
            // Example: with refCount 2, the first call drops it to 1 and returns, keeping the
            // connection open. The second drops it to 0 and goes on to post the unbind. If
            // refCount is already 0, nothing is decremented and an unbind is still posted.
            if (refCount.get() > 0 && refCount.decrementAndGet() > 0) {
                logger.debug("Leaving the connection open for other ongoing calls.");
                return;
            }
        }

        UnbindTask unbindTask = new UnbindTask(this);
        this.getHandler().post(unbindTask);
    }

    public final RemoteException createDeadException() {
        // The RemoteException(String) constructor exists only from API 15, so older releases get
        // the form without a message.
        return Build.VERSION.SDK_INT < 15 ? new RemoteException() : new RemoteException(String.valueOf(threadName).concat(" : Binder has died."));
    }

    /**
     * Match each call with one detachTask call, since each call adds one to refCount. The listener
     * removes the source once its Task completes, so finished calls are not failed later.
     */
    public final void runAttached(ApiTask task, @Nullable TaskCompletionSource completionSource) {
        synchronized (attachedRemoteTasksLock) {
            attachedRemoteTasks.add(completionSource);
            completionSource.getTask().addOnCompleteListener(
                    task1 -> {
                        synchronized (attachedRemoteTasksLock) {
                            attachedRemoteTasks.remove(completionSource);
                        }
                    }
            );
        }

        synchronized (attachedRemoteTasksLock) {
            // getAndIncrement returns the old count, so the warning is logged for each caller
            // after the first while the count is above zero.
            if (this.refCount.getAndIncrement() > 0) {
                logger.warn("Already connected to the service.");
            }
        }

        // The ConnectTask carries the task's own completion source, so an exception during binding
        // fails that source rather than completionSource.
        ConnectTask task1 = new ConnectTask(this, task.getCompletionSource(), task);
        this.getHandler().post(task1);
    }

    public static ServiceConnection getServiceConnection(IntegrityServiceManager manager) {
        return manager.serviceConnection;
    }

    public static void setService(IntegrityServiceManager manager, IInterface binder) {
        manager.service = binder;
    }


    public static void clearServiceConnection(IntegrityServiceManager integrityServiceManager, ServiceConnection connection) {
        integrityServiceManager.serviceConnection = null;
    }

    public static void clearAttachedTasks(IntegrityServiceManager integrityServiceManager) {
        integrityServiceManager.failAttachedTasks();
    }

    public static Logger2 getLogger(IntegrityServiceManager integrityServiceManager) {
        return integrityServiceManager.logger;
    }

    public static Context getContext(IntegrityServiceManager integrityServiceManager) {
        return integrityServiceManager.context;
    }

    public static List getPendingTasks(IntegrityServiceManager integrityServiceManager) {
        return integrityServiceManager.pendingTasks;
    }

    public static void setBinding(IntegrityServiceManager integrityServiceManager, boolean binding) {
        integrityServiceManager.binding = false;
    }

    public static IInterface getService(IntegrityServiceManager manager) {
        return manager.service;
    }

    @Nullable
    public final IInterface getServiceInstance() {
        return this.service;
    }
}
