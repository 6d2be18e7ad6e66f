/*
 * Runnable that captures a user property's name, origin, value and timestamp, so the raw set runs
 * later on whichever thread executes it. All four values are passed through unchanged.
 */
package io.selmetor.spring.analytics2;

public final class UserPropertyTask implements Runnable {
   public final MeasurementEventManager owner;
   public final String name;
   public final String origin;
   public final long timestamp;
   public final Object value;

   public UserPropertyTask(MeasurementEventManager owner, String name, String origin, Object value, long timestamp) {
      this.owner = owner;
      this.name = name;
      this.origin = origin;
      this.value = value;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      this.owner.setUserPropertyRaw(this.name, this.origin, this.value, this.timestamp);
   }
}
