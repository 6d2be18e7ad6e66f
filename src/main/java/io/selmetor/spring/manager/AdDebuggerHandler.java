/*
 * Activity method handler that runs when the shared matcher finds the requested name equal to the
 * event's name, then hands the event data and extra task to the activity's ad debugger method.
 */
package io.selmetor.spring.manager;

import io.selmetor.moments.MainActivity;
import io.selmetor.spring.channel.ActivityChannel;
import io.selmetor.spring.channel.ActivityEvent;

public final class AdDebuggerHandler implements MainActivity.MethodHandler {
   /**
    * The activity given at construction; every handled event goes to it.
    */
   public final MainActivity activity;

   public AdDebuggerHandler(MainActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public boolean matches(String event, ActivityEvent eventData) {
      return ActivityEventMatcherKt.matchesEventName(this, event, eventData);
   }

   @Override
   public final void handleEvent(ActivityEvent data, ActivityChannel.ActivityEventExtra task) {
      activity.onShowAdDebugger(data, task);
   }
}
