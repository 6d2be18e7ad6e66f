/*
 * Immutable record of a performance session id and the event types it asks for, built step by step
 * through the nested builder.
 */
package io.selmetor.spring.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The record of one performance session: its id and the event types it asks for.
 */
public final class PerfEvent {
    public final String sessionId;
    public final List<EventType> eventTypes;

    public PerfEvent(String sessionId, List<EventType> eventTypes) {
        this.sessionId = sessionId;
        // unmodifiableList only blocks changes through this field and does not copy the list
        // passed in, which is why build passes a fresh copy.
        this.eventTypes = Collections.unmodifiableList(eventTypes);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String sessionId;
        /**
         * addEventType keeps the order of additions and any duplicates.
         */
        private final List<EventType> eventTypes = new ArrayList<>();

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder addEventType(EventType type) {
            eventTypes.add(type);
            return this;
        }

        public PerfEvent build() {
            // Copying means the same builder can go on adding types without changing an earlier
            // result; sessionId stays null if it was never set.
            return new PerfEvent(sessionId, new ArrayList<>(eventTypes));
        }
    }
}
