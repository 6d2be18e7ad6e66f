package io.selmetor.spring.crashlytics;

import android.os.Bundle;

import io.selmetor.spring.events.EventConnector;
import io.selmetor.spring.inject.Deferred;
import io.selmetor.spring.listeners.EventReceiver;

/**
 * Joins crash reporting to analytics once the connector is available: analytics messages for the
 * crash-reporting origin reach the event source, and the event logger logs events under that
 * origin. Events logged before then are dropped.
 */
public class EventLogSupplier {
    public static final String ORIGIN = "clx";

    private final AnalyticsEventListener eventSource = new AnalyticsEventListener();
    private volatile EventConnector connector;

    public EventLogSupplier(Deferred<EventConnector> eventsDeferred) {
        eventsDeferred.whenAvailable(new Deferred.Handler<EventConnector>() {
            @Override
            public void handle(EventConnector value) {
                value.register(ORIGIN, eventSource);
                connector = value;
            }
        });
    }

    public AnalyticsEventListener getEventSource() {
        return eventSource;
    }

    public EventReceiver getEventLogger() {
        return new EventReceiver() {
            @Override
            public void onEvent(String name, Bundle arguments) {
                EventConnector current = connector;
                if (current != null) {
                    current.logEvent(ORIGIN, name, arguments);
                }
            }
        };
    }
}
