package io.selmetor.spring.bridge;

import android.util.Log;

import io.selmetor.spring.messaging.MessageCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * The host APIs that the Dart side calls through the bridges of this package, their codecs, and
 * the error reply they send when a call fails.
 */
public final class Bridge {

    public interface LongCall {
        void invoke(Long value);

        void invokeAsync(Long value);
    }

    public interface LongBooleanCall {
        void invoke(Long value, Boolean flag);
    }

    public interface LongPairCall {
        void invoke(Long first, Long second);
    }

    public interface LongStringCall {
        void invoke(Long value, String text);
    }

    public interface StringLookup {
        List<String> lookupAll(String query);

        String lookup(String query);
    }

    public interface ResultHandler<T> {
        void onResult(T result);
    }

    public static final class LongCodecs implements MessageCodec<Object> {
        public static final LongCodecs INSTANCE = new LongCodecs();
    }

    public static final class LongBooleanCodecs implements MessageCodec<Object> {
        public static final LongBooleanCodecs INSTANCE = new LongBooleanCodecs();
    }

    public static final class LongPairCodecs implements MessageCodec<Object> {
        public static final LongPairCodecs INSTANCE = new LongPairCodecs();
    }

    public static final class LongStringCodecs implements MessageCodec<Object> {
        public static final LongStringCodecs INSTANCE = new LongStringCodecs();
    }

    public static final class StringCodecs implements MessageCodec<Object> {
        public static final StringCodecs INSTANCE = new StringCodecs();
    }

    /** The error as the Dart side reads it: its text, its class name and its stack trace. */
    public static ArrayList<Object> wrapError(Throwable exception) {
        ArrayList<Object> error = new ArrayList<>();
        error.add(exception.toString());
        error.add(exception.getClass().getSimpleName());
        error.add(Log.getStackTraceString(exception));
        return error;
    }
}
