/*
 * Event record holding a name, an origin, a parameter bundle and a timestamp, convertible to and
 * from EventInfo.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EventParcel {
   @NonNull
   public final String name;
   @NonNull
   public final Bundle params;
   @NonNull
   public final String origin;
   public final long timestamp;

   public EventParcel(@NonNull String name, @NonNull String origin, @Nullable Bundle params, long timestamp) {
      this.name = name;
      this.origin = origin;
      // A null bundle is replaced by an empty one, so params is never null.
      this.params = params != null ? params : new Bundle();
      this.timestamp = timestamp;
   }

   public static EventParcel fromEvent(EventInfo ev) {
      return new EventParcel(ev.name, ev.origin, ev.params.toBundle(), ev.creationTimestamp);
   }

   public final EventInfo toEvent() {
      // The bundle is shallow-copied, so the new EventInfo does not share this parcel's Bundle
      // instance.
      return new EventInfo(this.name, new EventParams(new Bundle(this.params)), this.origin, this.timestamp);
   }

   @Override
   public final String toString() {
      return "origin=" + this.origin + ",name=" + this.name + ",params=" + this.params.toString();
   }
}
