/*
 * Stateless handler kept as one shared INSTANCE; on a name match through the shared matcher it
 * calls the activity's static app id method, so it needs no activity reference.
 */
package io.selmetor.spring.manager;

import io.selmetor.moments.MainActivity;
import io.selmetor.spring.channel.ActivityChannel;
import io.selmetor.spring.channel.ActivityEvent;

public final class AppIdHandler implements MainActivity.MethodHandler {
   public static final AppIdHandler INSTANCE = new AppIdHandler();

   @Override
   public boolean matches(String event, ActivityEvent eventData) {
      return ActivityEventMatcherKt.matchesEventName(this, event, eventData);
   }

   @Override
   public final void handleEvent(ActivityEvent data, ActivityChannel.ActivityEventExtra task) {
      MainActivity.getAppId(data, task);
   }
}
