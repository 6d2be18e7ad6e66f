/*
 * Holds a named property with its origin, creation timestamp, trigger flag and time to live. Only
 * active can change after construction, and it always starts false.
 */
package io.selmetor.spring.analytics2;

import androidx.annotation.Nullable;

public final class ConditionalProperty {
   @Nullable
   public final String name;
   @Nullable
   public final String origin;
   public final long creationTimestamp;
   public final long timeToLive;
   public final boolean triggerEnabled;
   public boolean active;

   /**
    * Shorthand constructor that sets the trigger flag to false and the time to live to 0.
    */
   public ConditionalProperty(@Nullable String name, @Nullable String origin, long timestamp) {
      this(name, origin, timestamp, false, 0L);
   }

   public ConditionalProperty(@Nullable String name, @Nullable String origin, long timestamp, boolean triggerEnabled, long timeToLive) {
      this.name = name;
      this.origin = origin;
      this.creationTimestamp = timestamp;
      this.active = false;
      this.triggerEnabled = triggerEnabled;
      this.timeToLive = timeToLive;
   }
}
