package io.selmetor.spring.notification;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

/** Listener on subscription manager worker. */
@AnyThread
public interface SubscriptionListener {

    /** Worker has started. */
    @WorkerThread
    void onWorkerStart();

    /** Worker has stopped. */
    @WorkerThread
    void onWorkerStop();
}
