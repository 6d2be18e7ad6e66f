/*
 * Runnable that resets analytics data at the captured timestamp, with the flag true. It then
 * requests the app instance id into a fresh AtomicReference, which this task does not keep.
 */
package io.selmetor.spring.analytics2;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetSessionTask implements Runnable {
   public final MeasurementEventManager owner;
   public final long timestamp;

   public ResetSessionTask(MeasurementEventManager owner, long timestamp) {
      this.owner = owner;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      this.owner.resetAnalyticsData(this.timestamp, true);
      this.owner.owner.getUserProperties().fetchAppInstanceId(new AtomicReference<>());
   }
}
