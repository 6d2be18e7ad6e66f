/*
 * Mutable holder of five long timing fields, all zero at creation, with no logic of its own.
 */
package io.selmetor.spring.analytics2;

public final class TimingInfo {
    public long createdTime;
    public long elapsedTime;
    public long endTime;
    public long lastTimestamp;
    public long startTime;

    public TimingInfo() {
    }
}
