// Stands in for the Kochava Tracker SDK's events module (com.kochava.tracker.events.Events),
// which no registry here serves: it hands each dispatched event's data to the running tracker
// that the module manager registers (ModuleManagerImpl.setTrackerListener), on the tracker's
// thread. Events dispatched while no tracker runs wait in a pending list.
package com.kochava.tracker.events;

import io.selmetor.spring.core.CompositeTrackerListener;
import io.selmetor.spring.events.Event;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public final class Events {
    private static final Events INSTANCE = new Events();

    private final List<Event> pending = new ArrayList<>();
    private CompositeTrackerListener tracker;

    public static Events getInstance() {
        return INSTANCE;
    }

    /** The running tracker, or null once it shuts down. */
    public synchronized void setTrackerListener(CompositeTrackerListener tracker) {
        this.tracker = tracker;
        flush();
    }

    /** Queues the event for sending. */
    public synchronized void Q00(Event event) {
        pending.add(event);
        flush();
    }

    private void flush() {
        final CompositeTrackerListener tracker = this.tracker;
        if (tracker == null) {
            return;
        }
        for (Event event : pending) {
            final JsonObjectOps data = JsonObjectWrapper.of(event.getData());
            tracker.getScheduler().runOnPrimaryThread(new Runnable() {
                @Override
                public void run() {
                    tracker.enqueueEvent(data);
                }
            });
        }
        pending.clear();
    }
}
