/*
 * Routes incoming event messages to one of two receivers. onMessage pulls a "name" string and an
 * optional "params" bundle out of the extras. logEvent chooses the crashlytics receiver or the
 * analytics receiver from those params. forwardEvent drops the event when the chosen receiver is
 * unset. Both receivers are public fields that the setters overwrite.
 */
package io.selmetor.spring.crashlytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.events.EventConnector;
import io.selmetor.spring.listeners.EventReceiver;
import io.selmetor.spring.logging.LoggerFactory;

import java.util.Locale;

public class AnalyticsEventListener implements EventConnector.Listener {

    public EventReceiver crashlyticsListener;
    public EventReceiver analyticsListener;

    public AnalyticsEventListener() {
    }

    public static void forwardEvent(@Nullable EventReceiver analyticsListener, @NonNull String name, @NonNull Bundle arguments) {
        if (analyticsListener == null) {
            return;
        }
        analyticsListener.onEvent(name, arguments);
    }

    public void setCrashlyticsListener(@Nullable EventReceiver listener) {
        crashlyticsListener = listener;
    }

    public final void logEvent(@NonNull String name, @NonNull Bundle arguments) {
        // The choice rests on the "_o" entry alone. A bundle with "_o" = "clx" goes to
        // crashlyticsListener. Any other value, or no entry at all, goes to analyticsListener.
        EventReceiver listener = "clx".equals(arguments.getString("_o")) ?
                crashlyticsListener : analyticsListener;
        forwardEvent(listener, name, arguments);
    }

    @Override
    public void onMessage(int origin, @Nullable Bundle extras) {
        LoggerFactory.getLogger(AnalyticsEventListener.class).verbose(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", origin, extras));
        if (extras == null) {
            return;
        }
        String name = extras.getString("name");
        if (name == null) {
            return;
        }
        Bundle params = extras.getBundle("params");
        // A missing params bundle is replaced by an empty one, so logEvent always gets a non-null
        // bundle. An empty bundle has no "_o", so such events go to the analytics receiver.
        logEvent(name, params == null ? new Bundle() : params);
    }

    public void setAnalyticsListener(@Nullable EventReceiver listener) {
        analyticsListener = listener;
    }
}
