/*
 * Process-wide cache of the default signed-in account and its options, backed by SignInStorage.
 * The single instance loads both values from storage when it is first created. Writes go to
 * storage before the cached fields are updated, and all of its methods are synchronized.
 */
package io.selmetor.spring.signin2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInStateHolder {

    @Nullable
    @VisibleForTesting
    public GoogleSignInAccount account;
    @Nullable
    @VisibleForTesting
    public GoogleSignInOptions options;

    @VisibleForTesting
    public final SignInStorage storage;

    @Nullable
    public static SignInStateHolder sInstance;

    public SignInStateHolder(Context context) {
        // Storage is read only here, so later changes made to SignInStorage directly, not through
        // this holder, are not seen.
        storage = SignInStorage.getInstance(context);
        account = storage.getSavedAccount();
        options = storage.getSavedOptions();
    }

    @NonNull
    public static synchronized SignInStateHolder getInstance(@NonNull Context context) {
        // Using the application context means the singleton never keeps an activity alive.
        return createInstance(context.getApplicationContext());
    }

    @NonNull
    public static synchronized SignInStateHolder createInstance(Context context) {
        // Created lazily on the first call; because the method is static synchronized, two threads
        // cannot create two instances, and later calls return the same object whatever context
        // they pass.
        SignInStateHolder SignInStateHolder = sInstance;
        if (SignInStateHolder != null) {
            return SignInStateHolder;
        }
        SignInStateHolder instance = new SignInStateHolder(context);
        sInstance = instance;
        return instance;
    }

    /**
     * Takes the options first, while storage.saveDefaultAccount takes the account first.
     */
    public final synchronized void saveDefaultAccount(
            GoogleSignInOptions options,
            GoogleSignInAccount account
    ) {
        // Storage is written first, so if it throws, the cached fields keep their old values.
        storage.saveDefaultAccount(account, options);
        this.account = account;
        this.options = options;
    }

    public final synchronized void clearDefaultAccount() {
        // Storage is cleared before the fields, so an exception from clear leaves the cached
        // account in place.
        storage.clear();
        account = null;
        options = null;
    }

    @Nullable
    public final synchronized GoogleSignInOptions getSavedOptions() {
        return options;
    }

    @Nullable
    public final synchronized GoogleSignInAccount getSavedAccount() {
        return account;
    }

}
