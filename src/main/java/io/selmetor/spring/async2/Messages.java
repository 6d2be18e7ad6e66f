package io.selmetor.spring.async2;

import android.util.Log;

import java.util.ArrayList;

/**
 * The result types that the sign-in calls answer the Dart side with.
 */
public final class Messages {

    public interface ResultListener<T> {
        void onSuccess(T value);

        void onFailure(Throwable ex);
    }

    /** One item of a successful result. */
    public static final class ResultItem {
    }

    /** The failure as the Dart side reads it: its text, its class name and its stack trace. */
    public static ArrayList<Object> toErrorList(Throwable exception) {
        ArrayList<Object> errors = new ArrayList<>();
        errors.add(exception.toString());
        errors.add(exception.getClass().getSimpleName());
        errors.add(Log.getStackTraceString(exception));
        return errors;
    }
}
