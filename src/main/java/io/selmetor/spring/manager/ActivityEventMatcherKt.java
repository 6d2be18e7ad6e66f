/*
 * Matching rule shared by the activity method handlers: true when the requested name equals the
 * event's name; a null requested name throws NullPointerException.
 */
package io.selmetor.spring.manager;

import io.selmetor.moments.MainActivity;
import io.selmetor.spring.channel.ActivityEvent;

public final class ActivityEventMatcherKt {
   public static boolean matchesEventName(MainActivity.MethodHandler event, String eventName, ActivityEvent eventData) {
      return eventName.equals(eventData.name);
   }
}
