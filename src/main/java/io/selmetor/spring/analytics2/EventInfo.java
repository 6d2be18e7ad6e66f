/*
 * Parcelable record of one event: name, params, origin and creation timestamp. The second
 * constructor copies another event under a new timestamp. Writing to a parcel is delegated to
 * EventInfoCreator, the same class that backs CREATOR.
 */
package io.selmetor.spring.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;

/**
 * Refers to a single event.
 */
public final class EventInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventInfo> CREATOR = new EventInfoCreator();
    public final String name;
    public final EventParams params;
    public final String origin;

    public final long creationTimestamp;

    public EventInfo(String name, EventParams params, String origin, long creationTimestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
    }


    /**
     * Takes name, origin and the params reference from other and keeps only the new timestamp, so
     * both events share one EventParams object.
     */
    public EventInfo(EventInfo other, long creationTimestamp) {
        Preconditions.checkNotNull(other);
        this.name = other.name;
        this.params = other.params;
        this.origin = other.origin;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public final String toString() {
        String origin = this.origin;
        String name = this.name;
        String params = String.valueOf(this.params);
        // 21 is the total length of the literals "origin=" (7), ",name=" (6) and ",params=" (8),
        // so the builder is sized exactly, and a null origin or name counts as 4 for "null".
        // Example: origin "app", name "x" and params "{}" give 21+3+1+2 = 27 characters.
        StringBuilder stringBuilder = new StringBuilder(((21 + String.valueOf(origin).length()) + String.valueOf(name).length()) + String.valueOf(params).length());
        stringBuilder.append("origin=");
        stringBuilder.append(origin);
        stringBuilder.append(",name=");
        stringBuilder.append(name);
        stringBuilder.append(",params=");
        stringBuilder.append(params);
        return stringBuilder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        EventInfoCreator.writeToParcel(this, parcel, i);
    }
}
