/*
 * Wraps a named QueueStore with a set capacity as a Queue2 of Tickets. Each ticket is stored as
 * the string form of its request data and parsed back into a ticket on read. Queue operations are
 * synchronized on the instance and pass straight to the store. Adding the first listener registers
 * this object as the store's observer, and each store event is then forwarded to every listener.
 */
package io.selmetor.spring.queue;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.store.LifecycleEvent;
import io.selmetor.spring.store.QueueObserver;
import io.selmetor.spring.store.QueueStore;
import io.selmetor.spring.store.QueueStoreFactory;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.threading.TaskDispatcher;
import io.selmetor.spring.util.ValueConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@AnyThread
public final class ListenableQueue implements Queue2, QueueObserver {

    /**
     * Synchronized so that onEvent can copy it while addListener changes it.
     */
    @NonNull
    public final List<QueueListener> listeners = Collections.synchronizedList(new ArrayList<QueueListener>());
    @NonNull
    public final QueueStore store;

    /**
     * Keeps this queue from registering with the store as an observer more than once.
     */
    public boolean registered = false;

    @WorkerThread
    public ListenableQueue(@NonNull Context context, @NonNull TaskDispatcher dispatcher, @NonNull String name, int capacity) {
        store = QueueStoreFactory.createStore(context, dispatcher, name, capacity);
    }

    @NonNull
    @WorkerThread
    public static Queue2 create(@NonNull Context context, @NonNull TaskDispatcher dispatcher, @NonNull String name, int capacity) {
        return new ListenableQueue(context, dispatcher, name, capacity);
    }

    @Override
    public synchronized long getSize() {
        return store.getSize();
    }

    @Override
    public synchronized boolean isEmpty() {
        return store.isEmpty();
    }

    @Override
    public synchronized void addListener(@NonNull QueueListener listener) {
        // Removing before adding keeps each listener in the list only once. Re-adding an existing
        // listener moves it to the end of the notification order.
        listeners.remove(listener);
        listeners.add(listener);

        if (!registered) {
            store.addObserver(this);
            registered = true;
        }
    }

    @Override
    public synchronized boolean contains(@NonNull Ticket tag) {
        // Matching uses the same string form that enqueue stores.
        return store.contains(tag.getRequestData().toString());
    }

    @Override
    public synchronized void flush() {
        store.flush();
    }

    @Override
    public synchronized void delete(@NonNull Ticket tag) {
        store.delete(tag.getRequestData().toString());
    }

    @Override
    @Nullable
    public synchronized Ticket get() {
        // A null from the store means there is nothing to return. Otherwise the stored text is
        // parsed as JSON and turned into a ticket.
        String result = store.get();

        if (result == null) {
            return null;
        }

        return PushRequestFactory.create(JsonObjectWrapper.parse(result));
    }

    @Override
    public synchronized int length() {
        return store.length();
    }

    @Override
    public void onEvent(@NonNull QueueStore store, @NonNull LifecycleEvent event) {
        // Not synchronized. Iterating over a copy lets listeners call back into the queue or add
        // listeners without a concurrent modification error.
        List<QueueListener> ls = ValueConverters.copyList(listeners);
        if (ls.isEmpty()) {
            return;
        }

        for (QueueListener listener : ls) {
            listener.onChanged(this, event);
        }
    }

    @Override
    public synchronized void remove() {
        store.remove();
    }

    @Override
    public synchronized void enqueue(@NonNull Ticket ticket) {
        store.add(ticket.getRequestData().toString());
    }

    @Override
    public synchronized void setPaused(boolean paused) {
        store.setPaused(paused);
    }
}
