package io.selmetor.spring.notification;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.queue.DeeplinkType;

import java.util.List;

/** Manages subscriptions and their keys. */
@AnyThread
public interface SubscriptionManager {

    /** @return true if manager worker is active. */
    boolean isActive();

    /**
     * Restore previously stored subscriptions.
     *
     * @param subscriptions The subscriptions which were stored previously
     */
    void restore(@NonNull List<Subscription> subscriptions);

    /**
     * Shutdown manager.
     */
    void shutdown();

    /**
     * Add manager listener.
     *
     * @param listener The listener to add
     */
    void addListener(@NonNull SubscriptionListener listener);

    /**
     * @return Return all registrations (for a mix of all subscriptions)
     */
    @NonNull
    List<DeeplinkType> getRegistrations();
    /**
     * Register a subscription.
     *
     * @param subscription Subscription to add to manager
     */
    void register(@NonNull Subscription subscription);

    /**
     * @return Get all subscriptions keys which are subscribed
     */
    @NonNull
    List<String> getSubscribedKeys();

    /**
     * Set key subscribed or unsubscribed.
     *
     * @param key The subscription key which should be modified
     * @param subscribed Subscribe/unsubscribe {@code key}
     */
    void setSubscribed(@NonNull String key, boolean subscribed);
}
