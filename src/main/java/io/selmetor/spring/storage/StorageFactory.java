/*
 * Builds Storage over a private shared-preferences file of the given name. Reads go straight to
 * the file's values, and each setter writes its one value in its own edit and apply, so it shows
 * in memory at once and reaches disk in the background.
 */
package io.selmetor.spring.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.threading.TaskDispatcher;

/**
 * Makes storage kept in shared preferences of the given name.
 */
@AnyThread
public final class StorageFactory {

    @NonNull
    @WorkerThread
    public static Storage create(@NonNull Context context, @NonNull TaskDispatcher dispatcher, @NonNull String name) {
        // Within one process, the same name gives the same preferences, so storages made with one
        // name share their values.
        return new PreferencesStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * A key stored with another type makes the typed getter throw ClassCastException instead of
     * returning the fallback.
     */
    public static final class PreferencesStorage implements Storage {
        @NonNull
        public final SharedPreferences preferences;

        public PreferencesStorage(@NonNull SharedPreferences preferences) {
            this.preferences = preferences;
        }

        @Override
        public long getLong(@NonNull String key, long fallback) {
            return preferences.getLong(key, fallback);
        }

        @Override
        public void setLong(@NonNull String key, long value) {
            // Each set opens its own edit, so a run of sets is applied one value at a time rather
            // than as one batch.
            preferences.edit().putLong(key, value).apply();
        }

        @Override
        public int getInt(@NonNull String key, int fallback) {
            return preferences.getInt(key, fallback);
        }

        @Override
        public void setInt(@NonNull String key, int value) {
            preferences.edit().putInt(key, value).apply();
        }

        @Override
        public boolean getBoolean(@NonNull String key, boolean fallback) {
            return preferences.getBoolean(key, fallback);
        }

        @Override
        public void setBoolean(@NonNull String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }

        @Nullable
        @Override
        public String getString(@NonNull String key, @Nullable String fallback) {
            return preferences.getString(key, fallback);
        }

        @Override
        public void setString(@NonNull String key, @Nullable String value) {
            // Putting a null string removes the key, so a later getString returns the caller's
            // fallback.
            preferences.edit().putString(key, value).apply();
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Enabling clears the whole file, including keys not set through this object;
            // disabling leaves every value as it is.
            if (enabled) {
                preferences.edit().clear().apply();
            }
        }
    }
}
