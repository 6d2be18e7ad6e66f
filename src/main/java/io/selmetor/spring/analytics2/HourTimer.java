/*
 * Tracks whether an hour of elapsed realtime has passed since markStart; clear resets it to the
 * never-started state.
 */
package io.selmetor.spring.analytics2;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.time.Clock;

public final class HourTimer {
   public final Clock clock;
   public long startTime;

   public HourTimer(Clock clock) {
      Preconditions.checkNotNull(clock);
      this.clock = clock;
   }

   public final void markStart() {
      this.startTime = this.clock.elapsedRealtime();
   }

   /**
    * Expired when never started or cleared (startTime 0), or once 3,600,000 ms have passed. A
    * start at 1,000 ms counts as expired from 3,601,000 ms.
    */
   public final boolean hasExpired(long time) {
      return this.startTime == 0L || this.clock.elapsedRealtime() - this.startTime >= 3600000L;
   }

   public final void clear() {
      this.startTime = 0L;
   }
}
