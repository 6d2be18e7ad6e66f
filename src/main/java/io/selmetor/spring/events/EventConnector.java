package io.selmetor.spring.events;

import android.os.Bundle;

/**
 * The analytics connection crash reporting uses: events are logged under an origin, and a listener
 * registered for an origin is sent the messages for it.
 */
public interface EventConnector {

    void register(String origin, Listener listener);

    void logEvent(String origin, String name, Bundle params);

    interface Listener {
        void onMessage(int origin, Bundle extras);
    }
}
