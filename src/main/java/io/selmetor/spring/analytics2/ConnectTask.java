/*
 * Runnable that applies a user attribute once the measurement instance reports initialized. A null
 * value clears the property by name. Any other value stores the whole attribute. Both paths pass
 * the same app metadata.
 */
package io.selmetor.spring.analytics2;

public final class ConnectTask implements Runnable {
   public final AppMetadata params;
   public final UserAttributeParcel event;
   public final AppMeasurementService owner;

   public ConnectTask(AppMeasurementService owner, UserAttributeParcel event, AppMetadata params) {
      this.owner = owner;
      this.event = event;
      this.params = params;
   }

   @Override
   public final void run() {
      AppMeasurementService.getAppMeasurement(this.owner).checkInitialized();
      if(this.event.getValue() == null) {
         AppMeasurementService.getAppMeasurement(this.owner).clearUserProperty(this.event.name, this.params);
      } else {
         AppMeasurementService.getAppMeasurement(this.owner).setUserAttribute(this.event, this.params);
      }
   }
}
