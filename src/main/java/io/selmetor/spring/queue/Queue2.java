package io.selmetor.spring.queue;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A persisted queue of request tickets.
 */
@AnyThread
public interface Queue2 {
    long getSize();

    boolean isEmpty();

    void addListener(@NonNull QueueListener listener);

    boolean contains(@NonNull Ticket ticket);

    void flush();

    void delete(@NonNull Ticket ticket);

    @Nullable
    Ticket get();

    int length();

    void remove();

    void setPaused(boolean paused);

    void enqueue(@NonNull Ticket ticket);

    /** Removes every ticket when true, as the other profile parts reset. */
    default void setEnabled(boolean enabled) {
        if (enabled) {
            flush();
        }
    }
}
