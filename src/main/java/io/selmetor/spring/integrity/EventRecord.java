package io.selmetor.spring.integrity;

/**
 * Event record with a type and a timestamp.
 */
public abstract class EventRecord {

    /**
     * Returns the type of the event.
     */
    abstract public int getEventType();

    /**
     * Returns the timestamp of the event.
     */
    abstract public long getTimestamp();

    /**
     * Creates an event record of type 3.
     *
     * @param eventType Event type (ignored).
     * @param timestamp Event timestamp.
     * @return EventRecord object.
     */
    public static EventRecord create(int eventType, long timestamp) {
        // Every record built here reports type 3, so records differ only by timestamp.
        return new TimestampEventRecord(3, timestamp);
    }
}
