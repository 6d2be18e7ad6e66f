/*
 * Checks how the analytics event listener unpacks a message bundle, which holds a name string and
 * a nested params bundle, and routes it by the params' origin key to one of two receivers. The
 * recorder joins each name with its p parameter, so the recorded lists show both which receiver
 * got an event and whether its params arrived.
 */
package io.selmetor.spring.crashlytics;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import io.selmetor.spring.listeners.EventReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsEventListenerTest {

    /**
     * Records name:p, with an empty value when p is absent. The expected bare: entry implies the
     * listener passes a non-null, empty bundle when a message has no params.
     */
    private static EventReceiver recorder(final List<String> names) {
        return new EventReceiver() {
            @Override
            public void onEvent(String name, Bundle arguments) {
                names.add(name + ":" + arguments.getString("p", ""));
            }
        };
    }

    private static Bundle message(String name, String origin) {
        Bundle params = new Bundle();
        params.putString("p", "v");
        // A null origin leaves _o unset, which covers messages that have no origin at all.
        if (origin != null) {
            params.putString("_o", origin);
        }
        Bundle extras = new Bundle();
        extras.putString("name", name);
        extras.putBundle("params", params);
        return extras;
    }

    // Events whose origin is "clx" go to the crash listener; every other event to analytics.
    @Test
    public void routesMessagesByOrigin() {
        List<String> crash = new ArrayList<>();
        List<String> analytics = new ArrayList<>();
        AnalyticsEventListener listener = new AnalyticsEventListener();
        listener.setCrashlyticsListener(recorder(crash));
        listener.setAnalyticsListener(recorder(analytics));

        listener.onMessage(1, message("crash_event", "clx"));
        listener.onMessage(1, message("screen", "app"));
        // Expected: only the clx origin goes to the crash list. The other origin and the missing
        // origin both go to analytics, in arrival order.
        listener.onMessage(1, message("plain", null));

        assertEquals(List.of("crash_event:v"), crash);
        assertEquals(List.of("screen:v", "plain:v"), analytics);
    }

    // Messages without extras or a name are dropped, and a missing listener drops the event.
    @Test
    public void dropsIncompleteMessages() {
        List<String> analytics = new ArrayList<>();
        AnalyticsEventListener listener = new AnalyticsEventListener();
        // This event is sent before any receiver is set and is expected to be dropped, not held
        // for a later receiver.
        listener.onMessage(1, message("no_listener_yet", null));
        listener.setAnalyticsListener(recorder(analytics));

        // A null bundle and a bundle without a name add nothing. Only the message with a name but
        // no params reaches the receiver.
        listener.onMessage(1, null);
        listener.onMessage(1, new Bundle());
        Bundle noParams = new Bundle();
        noParams.putString("name", "bare");
        listener.onMessage(1, noParams);

        assertEquals(List.of("bare:"), analytics);
    }
}
