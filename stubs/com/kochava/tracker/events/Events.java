// Stands in for the Kochava Tracker SDK's events module (com.kochava.tracker.events.Events),
// which no registry here serves: it takes dispatched events into a pending list for sending.
package com.kochava.tracker.events;

import io.selmetor.spring.events.Event;

import java.util.ArrayList;
import java.util.List;

public final class Events {
    private static final Events INSTANCE = new Events();

    private final List<Event> pending = new ArrayList<>();

    public static Events getInstance() {
        return INSTANCE;
    }

    /** Queues the event for sending. */
    public synchronized void Q00(Event event) {
        pending.add(event);
    }
}
