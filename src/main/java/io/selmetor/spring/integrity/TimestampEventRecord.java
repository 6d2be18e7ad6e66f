/*
 * Value object for an event of type 3 with a timestamp; equality and hashing use only those two
 * values.
 */
package io.selmetor.spring.integrity;

/**
 * EventRecord with a fixed event type of 3.
 */
public final class TimestampEventRecord extends EventRecord {

    public final long timestamp;

    public TimestampEventRecord(int eventType, long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int getEventType() {
        return 3;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Compares against any EventRecord subtype, through its getters, not only against this
        // class.
        if (!(object instanceof EventRecord)) {
            return false;
        }
        EventRecord eventRecord = (EventRecord) object;
        // Equal only to an EventRecord with the same type and timestamp.
        if (eventRecord.getEventType() != getEventType()) {
            return false;
        }
        return timestamp == eventRecord.getTimestamp();
    }

    @Override
    public int hashCode() {
        long timestamp = this.timestamp;
        // Folds the 64-bit timestamp to 32 bits by XORing its high and low halves, then XORs in a
        // fixed constant. For timestamp 0x100000002 the fold gives 1 ^ 2 = 3. Equal records share
        // a timestamp, so they hash alike.
        return 0xd4d2d6c0 ^ (int) (timestamp ^ (timestamp >>> 32));
    }

    @Override
    public String toString() {
        return "EventRecord{eventType=3, eventTimestamp=" + timestamp + "}";
    }
}
