/*
 * Keeps named subscriptions from two sources, registered and restored, plus an on/off switch per
 * name, and derives from them the keys and payload types in effect and an active flag. Each of
 * register, restore and setSubscribed ends in changed(). That call sets active when any
 * switched-on subscription is sleeping and posts listener callbacks to the primary thread through
 * the dispatcher. Every public method synchronizes on the instance, so the maps and the flag share
 * one lock, while the callbacks run later, outside it.
 */
package io.selmetor.spring.notification;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.threading.TaskDispatcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The privacy profiles: registered by the host or restored from the remote config, and switched
 * on by name. The keys and payload types of the profiles switched on are the ones to leave out.
 * A profile switched on with sleep set makes the manager active.
 */
@AnyThread
public final class ConsentStore implements SubscriptionManager {
    @NonNull
    public final TaskDispatcher dispatcher;
    @NonNull
    public final Map<String, Subscription> registered = new LinkedHashMap<>();
    @NonNull
    public final Map<String, Subscription> restored = new LinkedHashMap<>();
    /**
     * A name that is absent or mapped to false counts as off. An entry may name a subscription
     * that does not exist yet and takes effect once one with that name is registered or restored.
     */
    @NonNull
    public final Map<String, Boolean> subscribed = new LinkedHashMap<>();
    @NonNull
    public final List<SubscriptionListener> listeners = new ArrayList<>();
    public boolean active = false;

    public ConsentStore(@NonNull TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @NonNull
    public static SubscriptionManager create(@NonNull TaskDispatcher dispatcher) {
        return new ConsentStore(dispatcher);
    }

    @Override
    public synchronized boolean isActive() {
        return active;
    }

    @Override
    public synchronized void restore(@NonNull List<Subscription> subscriptions) {
        // Replaces every restored subscription, so an empty list lets registered ones of the same
        // names apply again. When names repeat in the list, the last one wins.
        restored.clear();
        for (Subscription subscription : subscriptions) {
            restored.put(subscription.getName(), subscription);
        }
        changed();
    }

    @Override
    public synchronized void shutdown() {
        // No changed() call here, so listeners are not told that active went to false.
        listeners.clear();
        registered.clear();
        restored.clear();
        subscribed.clear();
        active = false;
    }

    @Override
    public synchronized void addListener(@NonNull SubscriptionListener listener) {
        // Removing first moves a listener that is already present to the end, so it is held once
        // and notified once per change.
        listeners.remove(listener);
        listeners.add(listener);
    }

    @Override
    public synchronized List<DeeplinkType> getRegistrations() {
        final List<DeeplinkType> types = new ArrayList<>();
        for (Subscription subscription : getSubscribed()) {
            for (DeeplinkType type : subscription.getPayloads()) {
                // Skips types already seen, keeping first-seen order as getSubscribed yields it.
                if (!types.contains(type)) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    @Override
    public synchronized void register(@NonNull Subscription subscription) {
        registered.put(subscription.getName(), subscription);
        changed();
    }

    @Override
    public synchronized List<String> getSubscribedKeys() {
        final List<String> keys = new ArrayList<>();
        for (Subscription subscription : getSubscribed()) {
            for (String key : subscription.getKeys()) {
                if (!keys.contains(key)) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    @Override
    public synchronized void setSubscribed(@NonNull String key, boolean on) {
        subscribed.put(key, on);
        changed();
    }

    /** The profiles switched on; a restored profile takes the place of a registered one of the same name. */
    @NonNull
    public synchronized List<Subscription> getSubscribed() {
        final Map<String, Subscription> all = new LinkedHashMap<>(registered);
        // Restored entries overwrite registered ones of the same name, and a replaced name keeps
        // its registered position: registered A, B with restored B', C gives A, B', C.
        all.putAll(restored);
        final List<Subscription> result = new ArrayList<>();
        for (Map.Entry<String, Subscription> entry : all.entrySet()) {
            // Boolean.TRUE.equals treats a missing entry as off without unboxing null.
            if (Boolean.TRUE.equals(subscribed.get(entry.getKey()))) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    /**
     * Recomputes the active state. Listeners hear onWorkerStart when it changed and onWorkerStop
     * after every change, on the primary thread.
     */
    public synchronized void changed() {
        boolean sleeping = false;
        for (Subscription subscription : getSubscribed()) {
            sleeping |= subscription.isSleeping();
        }
        // Must be computed before active is overwritten on the next line.
        final boolean activeChanged = sleeping != active;
        active = sleeping;
        // Copied under the lock so the posted runnable does not iterate the shared list while
        // addListener or shutdown change it.
        final List<SubscriptionListener> toNotify = new ArrayList<>(listeners);
        if (toNotify.isEmpty()) {
            return;
        }
        dispatcher.runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                for (SubscriptionListener listener : toNotify) {
                    if (activeChanged) {
                        listener.onWorkerStart();
                    }
                    listener.onWorkerStop();
                }
            }
        });
    }
}
