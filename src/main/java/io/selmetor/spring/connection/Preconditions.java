package io.selmetor.spring.connection;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.util.ThreadChecks;

import java.util.Objects;

/**
 * Static guard helpers. Each throws on failure; otherwise it returns nothing or the checked value
 * unchanged, so it can be used inline in an assignment.
 */
public final class Preconditions {

    public static void checkArgument(boolean expression, @NonNull Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Rejects both null and the empty string, so the returned value is never null or empty.
     */
    public static @NonNull String checkNotEmpty(@Nullable String string, @NonNull Object errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }

        return string;
    }

    /**
     * The NullPointerException message is always "null reference"; use checkNotNullMessage for a
     * custom text.
     */
    public static @NonNull <T> T checkNotNull(@Nullable T reference) {
        return Objects.requireNonNull(reference, "null reference");
    }

    /**
     * Compares loopers by identity. A thread without a looper gets null from myLooper and so
     * always fails.
     */
    public static void checkHandlerThreadMessage(@NonNull Handler handler, @NonNull String message) {
        if (Looper.myLooper()!= handler.getLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * String.format runs only when the check fails, so a successful check pays no formatting cost.
     */
    public static void checkArgumentFormat(boolean b, @NonNull String errorMessageTemplate, @NonNull Object... errorMessageArgs) {
        if (!b) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static void checkStateMessage(boolean expression, @NonNull Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkNotMainThread() {
        checkNotMainThreadMessage("Must not be called on the main application thread");
    }

    public static @NonNull <T> T checkNotNullMessage(@NonNull T reference, @NonNull Object errorMessage) {
        if (reference==null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }

        return reference;
    }

    public static void checkMainThread(@NonNull String errorMessage) {
        if (!ThreadChecks.isMainThread()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static void checkArgumentOnly(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the argument so the call can wrap an expression; for example, checkNonZero(3) yields
     * 3.
     */
    public static int checkNonZero(int value) {
        if (value==0) {
            throw new IllegalArgumentException("Given Integer is zero");
        }

        return value;
    }

    public static @NonNull String checkNonEmptyString(@Nullable String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }

        return string;
    }

    /**
     * Checks that the caller is not calling on the main thread.
     *
     * @throws IllegalStateException if the caller is on the main thread.
     * @param errorMessage the detail message of {@link IllegalStateException} to be thrown.
     */
    public static void checkNotMainThreadMessage(@NonNull String errorMessage) {
        if (ThreadChecks.isMainThread()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Throws {@link IllegalStateException} if handler is not on the correct thread.
     *
     * @param handler a {@link Handler} that should be used to handle callbacks.
     */
    public static void checkHandlerThread(@NonNull Handler handler) {
        Looper looper = Looper.myLooper();
        if (looper!=handler.getLooper()) {
            String currentName;
            // A thread without a Looper yields null here, so it is named in the message instead of
            // being dereferenced.
            if (looper!=null) {
                currentName = looper.getThread().getName();
            } else {
                currentName = "null current looper";
            }
            throw new IllegalStateException("Must be called on " + handler.getLooper().getThread().getName() + " thread, but got " + currentName + ".");
        }
    }

    /**
     * Throws {@link IllegalStateException} with a formatted message if the condition is false.
     *
     * @param b state check condition.
     * @param errorMessageTemplate template string of exception message.
     * @param errorMessageArgs args to format the exception message.
     */
    public static void checkStateFormat(boolean b, @NonNull String errorMessageTemplate, @NonNull Object... errorMessageArgs) {
        if (!b) {
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }
}
