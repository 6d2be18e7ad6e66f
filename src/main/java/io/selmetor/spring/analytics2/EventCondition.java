package io.selmetor.spring.analytics2;

/**
 * The outcome of one audience filter for one event: whether it was evaluated, its result, and
 * the event and sequence times (milliseconds) it records.
 */
public final class EventCondition {
    public final int filterId;
    public final Boolean evaluated;
    public final Boolean result;
    public final Long eventTimestamp;
    public final Long sequenceTimestamp;
    public final boolean sequenceStart;
    public final boolean newSequence;

    public EventCondition(int filterId, Boolean evaluated, Boolean result, Long eventTimestamp, Long sequenceTimestamp,
                          boolean sequenceStart, boolean newSequence) {
        this.filterId = filterId;
        this.evaluated = evaluated;
        this.result = result;
        this.eventTimestamp = eventTimestamp;
        this.sequenceTimestamp = sequenceTimestamp;
        this.sequenceStart = sequenceStart;
        this.newSequence = newSequence;
    }

    public final int getFilterId() {
        return filterId;
    }

    public final boolean isSequenceStart() {
        return sequenceStart;
    }

    public final boolean isNewSequence() {
        return newSequence;
    }
}
