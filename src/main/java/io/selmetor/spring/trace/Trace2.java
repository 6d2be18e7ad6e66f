/*
 * Represents a session trace made of a session id, a sampling flag and a Metrics payload, which
 * can be turned into PerfEvent messages and passed across processes as a Parcelable. create strips
 * dashes from the id, builds the payload and sets the flag by random sampling against
 * RemoteConfig. toProtos converts a list of traces into an array whose first slot holds an enabled
 * trace whenever the list contains one. The Parcel constructor and writeToParcel must handle the
 * fields in the same order.
 */
package io.selmetor.spring.trace;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.selmetor.spring.config.RemoteConfig;
import io.selmetor.spring.event.PerfEvent;
import io.selmetor.spring.event.EventType;
import io.selmetor.spring.metrics.MetricsBuilder;
import io.selmetor.spring.metrics.Metrics;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Trace2 implements Parcelable {
    public static final Parcelable.Creator<Trace2> CREATOR =
            new Parcelable.Creator<Trace2>() {
                @Override
                public Trace2[] newArray(int size) {
                    return new Trace2[size];
                }

                @Override
                public Trace2 createFromParcel(@NonNull Parcel p) {
                    return new Trace2(p);
                }
            };

    public boolean enabled;

    public final String sessionId;
    public final Metrics payload;

    public static Trace2 create(@NonNull String d) {
        // Every dash is removed, so an id such as 12-34-56 becomes 123456.
        String trimmedD = d.replace("-", "");
        Trace2 trace2 = new Trace2(trimmedD, new MetricsBuilder());
        trace2.setEnabled(shouldSample());
        return trace2;
    }

    @Nullable
    public static PerfEvent[] toProtos(@NonNull List<Trace2> traces) {
        // An empty list yields null rather than an empty array, so callers must check for null.
        if (traces.isEmpty()) {
            return null;
        }
        PerfEvent[] traceArr = new PerfEvent[traces.size()];
        // The first trace's proto is held aside because it may be moved to a later slot.
        PerfEvent protoWithoutExclusion = traces.get(0).toProto();

        // The first enabled trace after the first one swaps places with the first trace.
        boolean hasExclusion = false;
        for (int i = 1; i < traces.size(); i++) {
            PerfEvent protoWithAllFlags = traces.get(i).toProto();

            // For enabled flags [false, false, true, true], index 2 is the first enabled trace
            // after index 0, so the slots become [t2, t1, t0, t3]; index 3 stays in place because
            // hasExclusion is already set.
            if (!hasExclusion && traces.get(i).isEnabled()) {
                traceArr[0] = protoWithAllFlags;
                traceArr[i] = protoWithoutExclusion;
                hasExclusion = true;
            } else {
                traceArr[i] = protoWithAllFlags;
            }
        }

        // No later trace was enabled, so the first trace keeps slot 0; this also covers a
        // one-element list, where the loop never runs.
        if (!hasExclusion) {
            traceArr[0] = protoWithoutExclusion;
        }
        return traceArr;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public Trace2(String sessionId, MetricsBuilder builder) {
        this.sessionId = sessionId;
        payload = builder.build();
    }

    /**
     * Fields are read in the order writeToParcel writes them (id, flag byte, payload); changing
     * one side without the other corrupts the result.
     */
    public Trace2(@NonNull Parcel in) {
        sessionId = in.readString();
        enabled = in.readByte() != 0;
        payload = in.readParcelable(Metrics.class.getClassLoader());
    }

    public PerfEvent toProto() {
        PerfEvent.Builder builder = PerfEvent.newBuilder();
        builder.setSessionId(sessionId);
        // Only sampled traces carry the GAUGES_AND_SYSTEM_EVENTS type; the others produce a proto
        // with just the session id.
        if (enabled) {
            builder.addEventType(EventType.GAUGES_AND_SYSTEM_EVENTS);
        }
        return (PerfEvent) builder.build();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Metrics getPayload() {
        return payload;
    }

    public boolean isRecording() {
        return enabled;
    }

    public boolean isLong() {
        RemoteConfig config = RemoteConfig.getInstance();
        // toMinutes truncates, so with a 5-minute limit 359,999,999 microseconds becomes 5 and is
        // not long, while 360,000,000 becomes 6 and is.
        return TimeUnit.MICROSECONDS.toMinutes(payload.getDurationMicros()) > config.getMaxDurationMinutes();
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeByte((byte) (enabled ? 1 : 0));

        dest.writeParcelable(payload, 0);
    }

    public static boolean shouldSample() {
        RemoteConfig config = RemoteConfig.getInstance();
        // With sampling turned off in RemoteConfig, no trace is enabled, whatever the configured
        // rate.
        if (!config.isSamplingEnabled()) {
            return false;
        }

        // Math.random returns a value in [0, 1), so a rate of 0.25 enables about a quarter of
        // traces, a rate of 0 never enables one and a rate of 1 or more always does.
        return Math.random() < config.getSamplingRate();
    }
}
