/*
 * Builds queue stores whose entries live in an in-memory list, saved under one preferences key as
 * a JSON array of strings. Each change updates the list and saves it under the store's lock. After
 * leaving the lock, it posts Add, Remove or Flush to the observers on the dispatcher's primary
 * thread. A positive capacity bounds the list by dropping the oldest entries, and while paused,
 * saves are skipped.
 */
package io.selmetor.spring.store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.threading.TaskDispatcher;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes queue stores kept as a JSON array in shared preferences of the given name.
 */
@AnyThread
public final class QueueStoreFactory {
    /**
     * The one preferences key under which the whole JSON array is kept.
     */
    public static final String KEY = "queue";

    @NonNull
    @WorkerThread
    public static QueueStore createStore(@NonNull Context context, @NonNull TaskDispatcher dispatcher,
                                         @NonNull String name, int capacity) {
        return new PreferencesQueueStore(context.getSharedPreferences(name, Context.MODE_PRIVATE), dispatcher, capacity);
    }

    public static final class PreferencesQueueStore implements QueueStore {
        @NonNull
        public final SharedPreferences preferences;
        @NonNull
        public final TaskDispatcher dispatcher;
        /**
         * Zero or less means no limit, since add drops entries only when capacity is positive.
         */
        public final int capacity;
        @NonNull
        public final List<String> entries = new ArrayList<>();
        @NonNull
        public final List<QueueObserver> observers = new ArrayList<>();
        public boolean paused = false;

        public PreferencesQueueStore(@NonNull SharedPreferences preferences, @NonNull TaskDispatcher dispatcher, int capacity) {
            this.preferences = preferences;
            this.dispatcher = dispatcher;
            this.capacity = capacity;
            try {
                // A missing key reads as an empty array. The file is read only here; afterwards
                // every query reads the list.
                final JSONArray saved = new JSONArray(preferences.getString(KEY, "[]"));
                for (int i = 0; i < saved.length(); i++) {
                    entries.add(saved.getString(i));
                }
            } catch (JSONException e) {
                // Unreadable data starts an empty queue.
                entries.clear();
            }
        }

        /**
         * Walks every entry, so the cost grows with the queue. The sum counts UTF-16 chars, for
         * example 3 for "abc" plus 2 for "de" gives 5, and an empty queue gives 0.
         */
        @Override
        public synchronized long getSize() {
            long size = 0;
            for (String entry : entries) {
                size += entry.length();
            }
            return size;
        }

        @Override
        public synchronized boolean isEmpty() {
            return entries.isEmpty();
        }

        @Override
        public synchronized void addObserver(@NonNull QueueObserver observer) {
            // Removing first keeps each observer once; adding one again moves it to the end of the
            // notify order.
            observers.remove(observer);
            observers.add(observer);
        }

        @Override
        public synchronized boolean contains(@NonNull String value) {
            return entries.contains(value);
        }

        @Override
        public void flush() {
            synchronized (this) {
                entries.clear();
                save();
            }
            notifyObservers(LifecycleEvent.Flush);
        }

        @Override
        public void delete(@NonNull String value) {
            synchronized (this) {
                // Only the first equal entry is removed. When none matches, nothing is saved and
                // no event is sent.
                if (!entries.remove(value)) {
                    return;
                }
                save();
            }
            notifyObservers(LifecycleEvent.Remove);
        }

        @Nullable
        @Override
        public synchronized String get() {
            return entries.isEmpty() ? null : entries.get(0);
        }

        @Override
        public synchronized int length() {
            return entries.size();
        }

        @Override
        public void remove() {
            synchronized (this) {
                // On an empty queue, nothing is saved and no observer is told.
                if (entries.isEmpty()) {
                    return;
                }
                entries.remove(0);
                save();
            }
            notifyObservers(LifecycleEvent.Remove);
        }

        @Override
        public void add(@NonNull String value) {
            synchronized (this) {
                // With capacity 3 and entries a, b, c, adding d drops a and leaves b, c, d. The
                // loop also trims a list loaded from disk that was already over capacity.
                while (capacity > 0 && entries.size() >= capacity) {
                    entries.remove(0);
                }
                entries.add(value);
                save();
            }
            notifyObservers(LifecycleEvent.Add);
        }

        @Override
        public synchronized void setPaused(boolean paused) {
            // Saving here writes, once the pause is lifted, every change kept only in memory while
            // paused. When pausing, the save is skipped.
            this.paused = paused;
            save();
        }

        /**
         * Each caller in this class holds the store's lock, so the list cannot change while it is
         * turned into JSON.
         */
        public void save() {
            if (!paused) {
                preferences.edit().putString(KEY, new JSONArray(entries).toString()).apply();
            }
        }

        /**
         * Observers are copied under the lock and called outside it, on the primary thread. This
         * way an observer may change the store or its observers while being told. With no
         * observers, nothing is posted.
         */
        public void notifyObservers(@NonNull final LifecycleEvent event) {
            final List<QueueObserver> snapshot;
            synchronized (this) {
                snapshot = new ArrayList<>(observers);
            }
            if (snapshot.isEmpty()) {
                return;
            }
            dispatcher.runOnPrimaryThread(new Runnable() {
                @Override
                public void run() {
                    for (QueueObserver observer : snapshot) {
                        observer.onEvent(PreferencesQueueStore.this, event);
                    }
                }
            });
        }
    }
}
