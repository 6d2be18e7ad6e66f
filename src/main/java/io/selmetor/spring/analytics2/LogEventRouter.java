/*
 * Adapts zzr log calls to this library's AnalyticsLogger. It picks a LevelLogger from a numeric
 * level and two flags, then forwards the message with up to three arguments.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzr;

import java.util.List;

public final class LogEventRouter implements zzr {
   public final RemoteConfigStore owner;

   public LogEventRouter(RemoteConfigStore owner) {
      this.owner = owner;
   }

   @Override
   public final void zza(int level, String message, List args, boolean once, boolean standard) {
      LevelLogger logger;
      // Level 1 maps to debug, 2 to an error logger, 4 to verbose, 5 to a warn logger, and any
      // other value, including 3, to info. For 2 and 5, once takes precedence, then standard false
      // selects the Debug variant, and otherwise the plain logger is used.
      switch(level) {
         case 1:
            logger = this.owner.owner.getLogger().getDebugLogger();
            break;
         case 2:
            if(once) {
               logger = this.owner.owner.getLogger().getErrorOnceLogger();
            } else if(!standard) {
               logger = this.owner.owner.getLogger().getErrorLoggerDebug();
            } else {
               logger = this.owner.owner.getLogger().getErrorLogger();
            }
            break;
         case 4:
            logger = this.owner.owner.getLogger().getVerboseLogger();
            break;
         case 5:
            if(once) {
               logger = this.owner.owner.getLogger().getWarnOnceLogger();
            } else if(!standard) {
               logger = this.owner.owner.getLogger().getWarnLoggerDebug();
            } else {
               logger = this.owner.owner.getLogger().getWarnLogger();
            }
            break;
         default:
            logger = this.owner.owner.getLogger().getInfoLogger();
            break;
      }

      // Lists of one to three arguments are passed through. An empty list, or one with more than
      // three elements, logs only the message and drops all arguments.
      switch(args.size()) {
         case 1:
            logger.log(message, args.get(0));
            return;
         case 2:
            logger.log(message, args.get(0), args.get(1));
            return;
         case 3:
            logger.log(message, args.get(0), args.get(1), args.get(2));
            return;
         default:
            logger.log(message);
      }
   }
}
