/*
 * Callable that first checks the measurement instance is initialized. It then returns the stored
 * user attributes for appId, queried with null for the two remaining arguments.
 */
package io.selmetor.spring.analytics2;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable {
   public final String appId;
   public final AppMeasurementService owner;

   public AppInstanceIdTask(AppMeasurementService owner, String appId) {
      this.owner = owner;
      this.appId = appId;
   }

   @Override
   public final Object call() throws Exception {
      AppMeasurementService.getAppMeasurement(this.owner).checkInitialized();
      return AppMeasurementService.getAppMeasurement(this.owner).getStorage().queryUserAttributes(this.appId, null, null);
   }
}
