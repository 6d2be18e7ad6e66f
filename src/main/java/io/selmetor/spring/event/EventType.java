package io.selmetor.spring.event;

/**
 * What a session asks to be recorded with it.
 */
public enum EventType {
    GAUGES_AND_SYSTEM_EVENTS
}
