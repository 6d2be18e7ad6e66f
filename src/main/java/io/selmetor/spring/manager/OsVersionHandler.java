/*
 * Shared stateless INSTANCE; on a name match through the shared matcher it asks the activity's
 * static platform version method to answer the event, so no activity instance is kept.
 */
package io.selmetor.spring.manager;

import io.selmetor.moments.MainActivity;
import io.selmetor.spring.channel.ActivityChannel;
import io.selmetor.spring.channel.ActivityEvent;

public final class OsVersionHandler implements MainActivity.MethodHandler {
   public static final OsVersionHandler INSTANCE = new OsVersionHandler();

   @Override
   public boolean matches(String event, ActivityEvent eventData) {
      return ActivityEventMatcherKt.matchesEventName(this, event, eventData);
   }

   @Override
   public final void handleEvent(ActivityEvent data, ActivityChannel.ActivityEventExtra task) {
      MainActivity.getPlatformVersion(data, task);
   }
}
