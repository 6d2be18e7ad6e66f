/*
 * Wraps one callback owned by an ApiClientController so it can be delivered once and then dropped.
 * dispatch reads the callback under the proxy's own lock, hands it to the subclass's
 * deliverCallback, marks the proxy delivered and then unregisters it. Unregistering nulls the
 * callback and removes the proxy from the controller's shared proxy collection while holding that
 * collection's lock.
 */
package io.selmetor.spring.connection;

import androidx.annotation.Nullable;

public abstract class CallbackProxy {
    public final ApiClientController holder;
    public @Nullable Object callback;
    public boolean delivered;

    public CallbackProxy(ApiClientController holder, Object callback) {
        this.holder = holder;
        this.callback = callback;
        this.delivered = false;
    }

    public abstract void deliverCallback(Object callback);

    public abstract void onUnavailable();

    public final void unregister() {
        clearCallback();
        synchronized(ApiClientController.getCallbackProxies(holder)) {
            ApiClientController.getCallbackProxies(holder).remove(this);
        }
    }

    public final void dispatch() {
        Object currentCallback;
        synchronized(this) {
            currentCallback = callback;
            if(delivered) {
                String message = "Callback proxy " + toString() + " being reused. This is not safe.";
            }
        }

        // A cleared callback skips delivery, but the proxy is still marked delivered and
        // unregistered.
        if(currentCallback!=null) {
            try {
                deliverCallback(currentCallback);
            }catch (RuntimeException e) {
                throw e;
            }
        }

        synchronized(this) {
            delivered = true;
        }

        unregister();
    }

    public final void clearCallback() {
        synchronized(this) {
            callback = null;
        }
    }
}
