/*
 * Immutable record of a conditional property: a name and origin, several timestamps and durations,
 * two optional boxed longs, an optional boxed id and an active flag. The constructor checks its
 * inputs. Each with method builds a new instance through that same constructor, copying every
 * field except the ones it replaces, so every copy passes the same checks as the original.
 */
package io.selmetor.spring.analytics2;

import io.selmetor.spring.connection.Preconditions;

public final class ConditionalProperty2 {
    public final long creationTimestamp;
    public final String name;
    public final String origin;
    public final long timeToLive;
    public final long triggerTimestamp;
    public final long expiredEventTimestamp;
    public final long timedOutTimestamp;
    public final Long triggerEventName;
    public final Long timeoutEventName;
    public final Long triggerEventId;
    public final Boolean active;

    /**
     * Name and origin go through checkNonEmptyString, and four of the longs go through
     * checkArgumentOnly with a non-negative test, all before any field is set.
     * expiredEventTimestamp and the three boxed values are stored as given, null included.
     */
    public ConditionalProperty2(
            String name2,
            String origin2,
            long creationTimestamp2,
            long timeToLive2, long triggerTimestamp2,
            long expiredEventTimestamp2,
            long timedOutTimestamp2,
            Long triggerEventName2,
            Long timeoutEventName2,
            Long triggerEventId2,
            Boolean active2) {
        Preconditions.checkNonEmptyString(name2);
        Preconditions.checkNonEmptyString(origin2);
        Preconditions.checkArgumentOnly(creationTimestamp2 >= 0);
        Preconditions.checkArgumentOnly(timeToLive2 >= 0);
        Preconditions.checkArgumentOnly(triggerTimestamp2 >= 0);
        Preconditions.checkArgumentOnly(timedOutTimestamp2 >= 0);
        this.name = name2;
        this.origin = origin2;
        this.creationTimestamp = creationTimestamp2;
        this.timeToLive = timeToLive2;
        this.triggerTimestamp = triggerTimestamp2;
        this.expiredEventTimestamp = expiredEventTimestamp2;
        this.timedOutTimestamp = timedOutTimestamp2;
        this.triggerEventName = triggerEventName2;
        this.timeoutEventName = timeoutEventName2;
        this.triggerEventId = triggerEventId2;
        this.active = active2;
    }

    /**
     * Replaces timedOutTimestamp and triggerEventName, autoboxing the second long; for example,
     * withTimestamps(5, 7) gives a copy with timedOutTimestamp 5 and triggerEventName 7L. A
     * negative first argument runs into the constructor's non-negative check.
     */
    public final ConditionalProperty2 withTimestamps(long timedOutTimestamp2, long triggerEventName2) {
        return new ConditionalProperty2(this.name, this.origin, this.creationTimestamp, this.timeToLive, this.triggerTimestamp, this.expiredEventTimestamp, timedOutTimestamp2, triggerEventName2, this.timeoutEventName, this.triggerEventId, this.active);
    }

    /**
     * Replaces only expiredEventTimestamp, which the constructor does not range-check, so any long
     * is stored.
     */
    public final ConditionalProperty2 withTimeToLive(long expiredEventTimestamp2) {
        return new ConditionalProperty2(this.name, this.origin, this.creationTimestamp, this.timeToLive, this.triggerTimestamp, expiredEventTimestamp2, this.timedOutTimestamp, this.triggerEventName, this.timeoutEventName, this.triggerEventId, this.active);
    }

    /**
     * Replaces timeoutEventName, triggerEventId and active together; any of them may be null, and
     * a null active2 stays null in the copy.
     */
    public final ConditionalProperty2 withEventNames(Long timeoutEventName2, Long triggerEventId2, Boolean active2) {
        if (active2 != null) {
            active2.booleanValue();
        }
        return new ConditionalProperty2(this.name, this.origin, this.creationTimestamp, this.timeToLive, this.triggerTimestamp, this.expiredEventTimestamp, this.timedOutTimestamp, this.triggerEventName, timeoutEventName2, triggerEventId2, active2);
    }
}
