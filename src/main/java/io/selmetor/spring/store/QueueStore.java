package io.selmetor.spring.store;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A first-in first-out queue of strings kept on disk.
 */
@AnyThread
public interface QueueStore {
    /** @return the characters held by all entries. */
    long getSize();

    boolean isEmpty();

    void addObserver(@NonNull QueueObserver observer);

    boolean contains(@NonNull String value);

    /** Removes every entry. */
    void flush();

    void delete(@NonNull String value);

    /** @return the oldest entry, or null when empty. */
    @Nullable
    String get();

    int length();

    /** Removes the oldest entry. */
    void remove();

    /** Appends an entry; the oldest is dropped when the store is full. */
    void add(@NonNull String value);

    /** While paused, changes stay in memory and nothing is written to disk. */
    void setPaused(boolean paused);
}
