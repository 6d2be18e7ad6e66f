/*
 * Keeps one default signed-in account, and the options it was signed in with, in a private
 * shared-preferences file, each stored as the Base64 text of its parcel. One process-wide instance
 * is built lazily on the application context. Every read and write is synchronized on it, and the
 * pair is written in one edit and cleared in one edit.
 */
package io.selmetor.spring.signin2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import io.selmetor.spring.parcel4.ParcelableIntents;

/**
 * Keeps the default signed-in account and its options in shared preferences, each as the Base64
 * text of its parcel.
 */
public final class SignInStorage {
    public static final String PREFS = "com.google.android.gms.signin";
    public static final String KEY_ACCOUNT = "defaultGoogleSignInAccount";
    public static final String KEY_OPTIONS = "defaultGoogleSignInOptions";

    /**
     * Set by the first getInstance call and reused for the rest of the process.
     */
    @Nullable
    public static SignInStorage sInstance;

    public final SharedPreferences prefs;

    public SignInStorage(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @NonNull
    public static synchronized SignInStorage getInstance(@NonNull Context context) {
        if (sInstance == null) {
            // The application context is kept rather than the caller's, so the long-lived instance
            // holds no activity or service context.
            sInstance = new SignInStorage(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized void saveDefaultAccount(@NonNull GoogleSignInAccount account,
            @NonNull GoogleSignInOptions options) {
        // Both values go into one edit, so apply commits them together; apply updates memory at
        // once and writes to disk in the background.
        prefs.edit()
                .putString(KEY_ACCOUNT, ParcelableIntents.toBase64(account))
                .putString(KEY_OPTIONS, ParcelableIntents.toBase64(options))
                .apply();
    }

    /** Null when nothing is saved. */
    @Nullable
    public synchronized GoogleSignInAccount getSavedAccount() {
        String saved = prefs.getString(KEY_ACCOUNT, null);
        // A missing key gives null without decoding; a stored value is rebuilt through the
        // account's parcel creator.
        return saved == null ? null : ParcelableIntents.fromBase64(saved, GoogleSignInAccount.CREATOR);
    }

    /** Null when nothing is saved. */
    @Nullable
    public synchronized GoogleSignInOptions getSavedOptions() {
        String saved = prefs.getString(KEY_OPTIONS, null);
        return saved == null ? null : ParcelableIntents.fromBase64(saved, GoogleSignInOptions.CREATOR);
    }

    public synchronized void clear() {
        // Removes both keys in one edit, after which both getters return null.
        prefs.edit().remove(KEY_ACCOUNT).remove(KEY_OPTIONS).apply();
    }
}
