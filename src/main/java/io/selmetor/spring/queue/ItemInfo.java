package io.selmetor.spring.queue;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * Read-only view of a queued item.
 */
@AnyThread
public interface ItemInfo {

    /**
     * Get the count held by this item
     *
     * @return Count
     */
    int getCount();

    long getTimestamp();

    /**
     * Get the source of the item
     *
     * @return Source
     */
    @NonNull
    ItemSource getSource();

    /**
     * Never null, even for an item without data.
     */
    @NonNull
    JsonObjectOps getItemData();

    /**
     * Check if the item is ready
     *
     * @return true if ready
     */
    boolean isReady();

    /**
     * Get the state
     *
     * @return State
     */
    @NonNull
    DeeplinkType getState();

    long getExpiry();

    long getSizeBytes();
}
