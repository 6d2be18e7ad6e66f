package io.selmetor.spring.metrics;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

/**
 * A running timer: the time since boot, in microseconds, at which it started. The value survives a
 * parcel round trip, so a copy in another process measures from the same start.
 */
public class Metrics implements Parcelable {
    public static final Parcelable.Creator<Metrics> CREATOR =
            new Parcelable.Creator<Metrics>() {
                @Override
                public Metrics createFromParcel(Parcel in) {
                    return new Metrics(in.readLong());
                }

                @Override
                public Metrics[] newArray(int size) {
                    return new Metrics[size];
                }
            };

    public final long startMicros;

    public Metrics(long startMicros) {
        this.startMicros = startMicros;
    }

    public static long nowMicros() {
        return SystemClock.elapsedRealtimeNanos() / 1000;
    }

    public long getDurationMicros() {
        return nowMicros() - startMicros;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startMicros);
    }
}
