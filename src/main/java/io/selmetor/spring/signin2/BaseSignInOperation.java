package io.selmetor.spring.signin2;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A sign-in service call whose result arrives later. The first result set wins; status listeners
 * run once it is set, or at once when it already is.
 */
public abstract class BaseSignInOperation<R extends Result> extends PendingResult<R> {
    public final GoogleApiClient client;
    public final CountDownLatch latch = new CountDownLatch(1);
    public final List<StatusListener> listeners = new ArrayList<>();
    public R result;

    public BaseSignInOperation(GoogleApiClient client) {
        this.client = client;
    }

    public abstract void doExecute(Api.AnyClient client) throws RemoteException;

    public abstract R createFailedResult(Status status);

    /**
     * Makes the call on the given client. When the service cannot be reached the operation ends
     * with an internal error status (8).
     */
    public final void execute(Api.AnyClient anyClient) {
        try {
            doExecute(anyClient);
        } catch (RemoteException | RuntimeException e) {
            setResult(createFailedResult(new Status(8, e.getMessage())));
        }
    }

    public final void setResult(@NonNull R value) {
        List<StatusListener> toNotify;
        synchronized (this) {
            if (result != null) {
                return;
            }
            result = value;
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        latch.countDown();
        for (StatusListener listener : toNotify) {
            listener.onComplete(value.getStatus());
        }
    }

    @Override
    public final void addStatusListener(StatusListener listener) {
        R current;
        synchronized (this) {
            current = result;
            if (current == null) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(current.getStatus());
    }

    /** A result not set within the time gives a timeout status (15). */
    @Override
    public final R await(long time, TimeUnit unit) {
        try {
            if (latch.await(time, unit)) {
                synchronized (this) {
                    return result;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return createFailedResult(new Status(14));
        }
        return createFailedResult(new Status(15));
    }
}
