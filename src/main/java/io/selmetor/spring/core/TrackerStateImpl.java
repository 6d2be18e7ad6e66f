/*
 * Holds the mutable tracker state, namely the tracking and opt-out flags, consent status,
 * subscribed events, named flags, readiness and three memory caches, and tells registered
 * listeners about changes. State-changing methods are synchronized on the instance and return
 * early when the value would not change, then call a notify method. Each notify method gets a list
 * from copyList and, if it holds any listener, posts one Runnable through the dispatcher's
 * runOnPrimaryThread that calls them all with the new value. reset returns everything, listeners
 * included, to the state a new instance has.
 */
package io.selmetor.spring.core;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.cache.Cache;
import io.selmetor.spring.cache.MemoryCache;
import io.selmetor.spring.notification.PermissionState;
import io.selmetor.spring.notification.Subscription;
import io.selmetor.spring.policy.PolicyListener;
import io.selmetor.spring.threading.TaskDispatcher;
import io.selmetor.spring.util.ValueConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * TrackerStateImpl is the default implementation of the #TrackerState interface.
 */
@AnyThread
public final class TrackerStateImpl implements TrackerState {

    @NonNull
    public final Cache primaryCache;

    @NonNull
    public final Cache secondaryCache;

    @NonNull
    public final Cache tertiaryCache;

    @NonNull
    public final TaskDispatcher executor;

    /**
     * Listener lists are synchronized wrappers because the add methods are not synchronized on the
     * instance and may run while a notify method reads the list.
     */
    @NonNull
    public final List<TrackingEnabledListener> trackingEnabledListeners = Collections.synchronizedList(new ArrayList<TrackingEnabledListener>());

    @NonNull
    public final List<OptedOutListener> optedOutListeners = Collections.synchronizedList(new ArrayList<OptedOutListener>());

    @NonNull
    public final List<TrackerEventListener> eventListeners = Collections.synchronizedList(new ArrayList<TrackerEventListener>());

    @NonNull
    public final List<ConsentStatusListener> consentListeners = Collections.synchronizedList(new ArrayList<ConsentStatusListener>());

    /**
     * Plain collections guarded by the instance lock; their getters return new copies, so callers
     * never iterate these fields outside the lock.
     */
    @NonNull
    public final List<Subscription> events = new ArrayList<>();

    @NonNull
    public final Map<String, Boolean> flags = new HashMap<>();

    /**
     * Starts at count one; markReady brings it to zero and isReady checks for zero. Not final
     * because reset swaps in a new latch to make the state unready again.
     */
    @NonNull
    public CountDownLatch readyLatch = new CountDownLatch(1);

    @Nullable
    public PolicyListener session = null;

    public boolean initialized = false;

    @NonNull
    public PermissionState consentStatus = PermissionState.NOT_ANSWERED;

    /**
     * Null means never set. isTrackingEnabled and isOptedOut read null as false, while hasOptedOut
     * tells the unset case apart.
     */
    @Nullable
    public Boolean trackingEnabled;

    @Nullable
    public Boolean optedOut;

    public TrackerStateImpl(@NonNull TaskDispatcher executor, final int runtimeCacheSize, final int sessionCacheSize) {
        this.executor = executor;
        this.trackingEnabled = null;
        this.optedOut = null;
        // All three caches are built with the same dispatcher and sizes.
        this.primaryCache = MemoryCache.create(executor, runtimeCacheSize, sessionCacheSize);
        this.secondaryCache = MemoryCache.create(executor, runtimeCacheSize, sessionCacheSize);
        this.tertiaryCache = MemoryCache.create(executor, runtimeCacheSize, sessionCacheSize);
    }

    @NonNull
    public static TrackerState create(@NonNull TaskDispatcher executor, final int runtimeCacheSize, final int sessionCacheSize) {
        return new TrackerStateImpl(executor, runtimeCacheSize, sessionCacheSize);
    }

    @Override
    public synchronized void setOptedOut(boolean newStatus) {
        // Because null counts as a change, the first call always notifies, even with false: on a
        // fresh state setOptedOut(false) notifies, and a second setOptedOut(false) returns here.
        if (this.optedOut != null) {     // Listeners are only notified on an actual change
            if (this.optedOut == newStatus) {
                return;
            }
        }
        this.optedOut = newStatus;
        notifyOptedOut(newStatus);
    }

    @NonNull
    @Override
    public synchronized Cache getTertiaryCache() {
        return tertiaryCache;
    }

    @SuppressWarnings("unused")
    @Override
    public synchronized boolean isInitialized() {
        return initialized;
    }

    @Override
    public synchronized void setFlag(@NonNull final String name, final boolean on) {
        // A key not yet in the map yields null, so a new flag is always stored and notified,
        // whatever its value.
        Boolean currentValue = this.flags.get(name);
        if (currentValue != null) {     // Listeners are only notified on an actual change
            if (currentValue == on) {
                return;
            }
        }
        this.flags.put(name, on);
        notifyFlag(name, on);
    }

    @Override
    public synchronized boolean isTrackingEnabled() {
        return this.trackingEnabled == null ? false : this.trackingEnabled;
    }

    public final void notifyTrackingEnabled(final boolean isEnabled) {
        // The Runnable iterates the list returned here rather than the shared field; when that
        // list is empty nothing is posted to the dispatcher.
        final List<TrackingEnabledListener> listeners = ValueConverters.copyList(this.trackingEnabledListeners);
        if (listeners.isEmpty()) {
            return;
        }
        // Listeners are called in list order from the posted Runnable, each with the value
        // captured when the change was made.
        this.executor.runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                for (TrackingEnabledListener listener : listeners) {
                    listener.onTrackingEnabledChanged(isEnabled);
                }
            }
        });
    }

    @Override
    public void addConsentListener(@NonNull final ConsentStatusListener listener) {
        // Remove first so that the listener is registered only once.
        this.consentListeners.remove(listener);
        this.consentListeners.add(listener);
    }

    @Override
    public synchronized boolean isOptedOut() {
        return this.optedOut == null ? false : this.optedOut;
    }

    public final void notifyEvent(@NonNull final Subscription event) {
        final List<TrackerEventListener> listeners = ValueConverters.copyList(this.eventListeners);
        if (listeners.isEmpty()) {
            return;
        }
        this.executor.runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                for (TrackerEventListener listener : listeners) {
                    listener.onEventAdded(event);
                }
            }
        });
    }

    @Override
    public synchronized void addEvent(@NonNull Subscription event) {
        // Only the first entry with a matching name is removed; the break is needed because
        // continuing the for-each after removing from the list would normally throw
        // ConcurrentModificationException.
        for (Subscription actual : this.events) {
            if (actual.getName().equals(event.getName())) {
                this.events.remove(actual);   // Replace the event with the same name.
                break;
            }
        }
        // The new event goes to the end, so a replaced event moves from its old position to the
        // last one; listeners are notified even when the replacement equals the old event.
        this.events.add(event);
        notifyEvent(event);
    }

    @NonNull
    @Override
    public synchronized Cache getPrimaryCache() {
        return primaryCache;
    }

    public final void notifyConsentStatus(final PermissionState consent) {
        final List<ConsentStatusListener> listeners = ValueConverters.copyList(this.consentListeners);
        if (listeners.isEmpty()) {
            return;
        }
        this.executor.runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                for (ConsentStatusListener listener : listeners) {
                    listener.onConsentStatusChanged(consent);
                }
            }
        });
    }

    @Override
    public void addOptedOutListener(@NonNull final OptedOutListener listener) {
        // Remove first so that the listener is registered only once.
        this.optedOutListeners.remove(listener);
        this.optedOutListeners.add(listener);
    }

    @Override
    public synchronized void markReady() {
        // Counting down a latch already at zero has no effect, so repeated calls change nothing.
        this.readyLatch.countDown();
    }

    @Override
    public synchronized @NonNull
    PermissionState getConsentStatus() {
        return this.consentStatus;
    }

    @Override
    public void addTrackingEnabledListener(@NonNull final TrackingEnabledListener listener) {
        // Remove first so that the listener is registered only once.
        this.trackingEnabledListeners.remove(listener);
        this.trackingEnabledListeners.add(listener);
    }

    @Override
    public void addEventListener(@NonNull final TrackerEventListener listener) {
        // Remove first so that the listener is registered only once.
        this.eventListeners.remove(listener);
        this.eventListeners.add(listener);
    }

    @Override
    public synchronized boolean hasOptedOut() {
        return this.optedOut != null;
    }

    public final void notifyFlag(@NonNull final String name, final boolean toggle) {
        final List<TrackerEventListener> listeners = ValueConverters.copyList(this.eventListeners);
        if (listeners.isEmpty()) {
            return;
        }
        this.executor.runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                for (TrackerEventListener listener : listeners) {
                    listener.onFlagChanged(name, toggle);
                }
            }
        });
    }

    @Nullable
    @Override
    public synchronized PolicyListener getSession() {
        return this.session;
    }

    @Override
    public synchronized void reset() {
        // Listeners are cleared too, so anything that must keep hearing changes has to register
        // again after a reset. No listener is notified of the values cleared here.
        this.trackingEnabledListeners.clear();
        this.optedOutListeners.clear();
        this.eventListeners.clear();
        this.consentListeners.clear();
        this.primaryCache.clear();
        this.secondaryCache.clear();
        this.tertiaryCache.clear();
        this.events.clear();
        this.flags.clear();
        this.trackingEnabled = null;
        this.optedOut = null;
        // A fresh latch makes isReady false until markReady is called again.
        this.readyLatch = new CountDownLatch(1);
        this.session = null;
        this.initialized = false;
        this.consentStatus = PermissionState.NOT_ANSWERED;
    }

    @Override
    public synchronized void setTrackingEnabled(boolean newValue) {
        if (this.trackingEnabled != null) {     // Listeners are only notified on an actual change
            if (this.trackingEnabled == newValue) {
                return;
            }
        }
        this.trackingEnabled = newValue;
        notifyTrackingEnabled(newValue);
    }

    @Override
    public synchronized void setSleep(boolean sleep) {
        // Passes the sleep flag straight through as the tracking-enabled value, so setSleep(true)
        // sets tracking enabled to true; listeners hear it only when the value changes, as in
        // setTrackingEnabled.
        setTrackingEnabled(sleep);
    }

    @NonNull
    @Override
    public synchronized List<Subscription> getEvents() {
        return new ArrayList<>(events);
    }

    @Override
    public synchronized void setConsentStatus(@NonNull PermissionState status) {
        // Unlike the Boolean fields, consent starts at NOT_ANSWERED rather than null, so setting
        // NOT_ANSWERED on a fresh or reset state notifies no one.
        if (this.consentStatus == status) {
            return;
        }
        this.consentStatus = status;
        notifyConsentStatus(status);
    }

    @Override
    public synchronized void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public final void notifyOptedOut(final boolean isOptedOut) {
        final List<OptedOutListener> listeneres = ValueConverters.copyList(this.optedOutListeners);
        if (listeneres.isEmpty()) {
            return;
        }
        this.executor.runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                for (OptedOutListener listener : listeneres) {
                    listener.onOptedOutChanged(isOptedOut);
                }
            }
        });
    }

    @NonNull
    @Override
    public synchronized Map<String, Boolean> getFlags() {
        return new HashMap<>(flags);
    }

    @NonNull
    @Override
    public synchronized Cache getSecondaryCache() {
        return secondaryCache;
    }

    @Override
    public synchronized boolean isReady() {
        // True only once markReady has counted the current latch down; reading the count does not
        // block.
        return this.readyLatch.getCount() == 0;
    }
}
