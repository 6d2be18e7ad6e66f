/*
 * Formats analytics log messages and sends them to logcat and, for warnings and errors, to the
 * core's task executor. Nine LevelLogger instances pair an android.util.Log priority with two
 * flags. logMessage prints to logcat when the tag is loggable. At warn level and above it also
 * posts a LogRunnable to the worker thread. formatArgument renders each argument, optionally
 * obscuring numbers, throwables and plain objects. buildLogMessage joins a prefix with up to three
 * rendered arguments. The logcat tag is resolved once under the object's lock and then cached.
 */
package io.selmetor.spring.analytics2;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.measurement.zzpe;

import io.selmetor.spring.connection.Preconditions;

public final class AnalyticsLogger extends AppHelper {
   /**
    * logFormat and the timeout, which starts at -1, are exposed through the static accessors
    * below.
    */
   public char logFormat;
   public long timeout;
   public final LevelLogger errorLogger;
   public final LevelLogger errorOnceLogger;
   public final LevelLogger errorLoggerDebug;
   public final LevelLogger warnLogger;
   public final LevelLogger warnOnceLogger;
   public final LevelLogger warnLoggerDebug;
   public final LevelLogger infoLogger;
   public final LevelLogger debugLogger;
   public final LevelLogger verboseLogger;
   @GuardedBy("this")
   public String tag;

   public AnalyticsLogger(AnalyticsCore core) {
      super(core);
      this.logFormat = 0;
      this.timeout = -1L;
      // Priorities follow android.util.Log: 6 error, 5 warn, 4 info, 3 debug, 2 verbose.
      this.errorLogger = new LevelLogger(this, 6, false, false);
      this.errorOnceLogger = new LevelLogger(this, 6, true, false);
      this.errorLoggerDebug = new LevelLogger(this, 6, false, true);
      this.warnLogger = new LevelLogger(this, 5, false, false);
      this.warnOnceLogger = new LevelLogger(this, 5, true, false);
      this.warnLoggerDebug = new LevelLogger(this, 5, false, true);
      this.infoLogger = new LevelLogger(this, 4, false, false);
      this.debugLogger = new LevelLogger(this, 3, false, false);
      this.verboseLogger = new LevelLogger(this, 2, false, false);
   }

   @VisibleForTesting
   public static String getPackagePrefix(String className) {
      if(TextUtils.isEmpty(className)) {
         return "";
      } else {
         // 46 is the char code of '.'.
         int index = className.lastIndexOf(46);
         if(index == -1) {
            zzpe.zzc();
            if(((Boolean)Constants.packagePrefixFlag.get((Object)null)).booleanValue()) {
               return "";
            }

            return className;
         } else {
            return className.substring(0, index);
         }
      }
   }

   @VisibleForTesting
   public static String formatArgument(boolean obscure, Object arg) {
      if(arg == null) {
         return "";
      }
      // Integers are widened to Long so both share the numeric branch below.
      if(arg instanceof Integer) {
         arg = (long)((Integer)arg).intValue();
      }
      // Values under 100 in magnitude print as they are even when obscured. Larger values print as
      // a range over their digit count: 4321 gives "1000...9999", and -250 gives "-100...-999".
      if(arg instanceof Long) {
         if(!obscure) {
            return arg.toString();
         }

         // only the order of magnitude is shown, e.g. "100...999"
         return Math.abs(((Long)arg).longValue()) < 100L?((Object) arg).toString():(Long.toString(((Long) arg).longValue()).charAt(0) == 45?"-" + Long.toString(Math.round(Math.pow(10.0D, (double)(String.valueOf(Math.abs(((Long) arg).longValue())).length() - 1)))) + "..." + "-" + Long.toString(Math.round(Math.pow(10.0D, (double)String.valueOf(Math.abs(((Long) arg).longValue())).length()) - 1.0D)):Long.toString(Math.round(Math.pow(10.0D, (double)String.valueOf(Math.abs(((Long) arg).longValue())).length() - 1))) + "..." + Long.toString(Math.round(Math.pow(10.0D, (double)String.valueOf(Math.abs(((Long) arg).longValue())).length()) - 1.0D)));
      } else if(arg instanceof Boolean) {
         return ((Object) arg).toString();
      } else {
         // An obscured throwable shows only its class name. Otherwise toString is used, which
         // includes the message.
         if(arg instanceof Throwable) {
            Throwable throwable = (Throwable)arg;
            StringBuilder builder;
            if(obscure) {
               builder = new StringBuilder(throwable.getClass().getName());
            } else {
               builder = new StringBuilder(throwable.toString());
            }

            // Frames are matched against the package that holds AnalyticsCore, so only a frame
            // from this library's own package is appended, after ": ".
            String ownPrefix = getPackagePrefix(AnalyticsCore.class.getCanonicalName());
            StackTraceElement[] trace = throwable.getStackTrace();
            int length = trace.length;

            for(int i = 0; i < length; ++i) {
               StackTraceElement element = trace[i];
               if(!element.isNativeMethod()) {
                  String className = element.getClassName();
                  if(className != null && getPackagePrefix(className).equals(ownPrefix)) {
                     builder.append(": ").append(element);
                     // Stops at the first matching non-native frame, so at most one frame is
                     // added.
                     break;
                  }
               }
            }
            return builder.toString();
         } else {
            return arg instanceof RedactedString
               ? RedactedString.toLogString((RedactedString)arg)
               : (obscure?"-":((Object)arg).toString());
         }
      }
   }

   @VisibleForTesting
   public final String getTag() {
      synchronized(this) {
         if(this.tag == null) {
            if(this.owner.getAppName() != null) {
               this.tag = this.owner.getAppName();
            } else {
               this.tag = this.owner.getSettingsHelper().getLogTag();
            }
         }

         Preconditions.checkNotNull(this.tag);
         return this.tag;
      }
   }

   /**
    * Joins the non-empty parts: the prefix, then ": ", then the arguments separated by ", ". For
    * example, prefix "P" with "a", "", "c" gives "P: a, c". Prefix "P" with only a third argument
    * "c" gives "P: c". An empty prefix with only "c" gives "c". A null prefix counts as empty.
    */
   public static String buildLogMessage(boolean obscure, String prefix, Object arg1, Object arg2, Object arg3) {
      String first = formatArgument(obscure, arg1);
      String second = formatArgument(obscure, arg2);
      String third = formatArgument(obscure, arg3);
      StringBuilder sb = new StringBuilder();
      String endSep = "";
      if(prefix == null) {
         prefix = "";
      }

      if(!TextUtils.isEmpty(prefix)) {
         sb.append(prefix);
         endSep = ": ";
      }

      String innerSep = ", ";
      if(!TextUtils.isEmpty(first)) {
         sb.append(endSep).append(first);
         endSep = ", ";
      }

      if(!TextUtils.isEmpty(second)) {
         sb.append(endSep).append(second);
      } else {
         // When the second part is empty, the third takes the separator that would have gone
         // before the second, so no stray ", " appears.
         innerSep = endSep;
      }

      if(!TextUtils.isEmpty(third)) {
         sb.append(innerSep).append(third);
      }
      return sb.toString();
   }

   @Override
   public final boolean isEnabled() {
      return false;
   }

   public static char getLogFormat(AnalyticsLogger logger) {
      return logger.logFormat;
   }

   public static void setTimeout(AnalyticsLogger logger, long value) {
      logger.timeout = value;
   }

   public static long getTimeout(AnalyticsLogger logger) {
      return logger.timeout;
   }

   /**
    * Wrapping text in RedactedString makes formatArgument render it through toLogString. Null
    * input stays null and later formats as "".
    */
   public static Object wrapString(String content) {
      if(content == null) {
         return null;
      } else {
         return new RedactedString(content);
      }
   }

   public static void setLogFormat(AnalyticsLogger logger, char format) {
      logger.logFormat = format;
   }

   public final LevelLogger getErrorLogger() {
      return this.errorLogger;
   }

   public final LevelLogger getErrorOnceLogger() {
      return this.errorOnceLogger;
   }

   public final LevelLogger getErrorLoggerDebug() {
      return this.errorLoggerDebug;
   }

   public final LevelLogger getWarnLogger() {
      return this.warnLogger;
   }

   public final LevelLogger getWarnOnceLogger() {
      return this.warnOnceLogger;
   }

   public final LevelLogger getWarnLoggerDebug() {
      return this.warnLoggerDebug;
   }

   public final LevelLogger getInfoLogger() {
      return this.infoLogger;
   }

   public final LevelLogger getDebugLogger() {
      return this.debugLogger;
   }

   public final LevelLogger getVerboseLogger() {
      return this.verboseLogger;
   }

   /**
    * The tag parameter is the message prefix, not the logcat tag. Logcat text is built unobscured
    * and is printed only when Log.isLoggable allows it for getTag(). Warnings and errors (level 5
    * and above) also go to the executor unless skipScheduler is set. If the executor is absent or
    * not initialized, an error line is printed to logcat and the message does not reach the
    * executor.
    */
   public final void logMessage(int level, boolean skipLogcat, boolean skipScheduler, String tag, Object arg1, Object arg2, Object arg3) {
      if(!skipLogcat && Log.isLoggable(this.getTag(), level)) {
         String logMessage = buildLogMessage(false, tag, arg1, arg2, arg3);
         Log.println(level, this.getTag(), logMessage);
      }

      if(!skipScheduler && level >= 5) {
         // The executor path requires a non-null prefix.
         Preconditions.checkNotNull(tag);
         DualThreadExecutor scheduler = this.owner.getTaskExecutor();
         if(scheduler == null) {
            Log.println(6, this.getTag(), "Scheduler not set. Not logging error/warn");
         } else {
            if(!scheduler.isInitialized()) {
               Log.println(6, this.getTag(), "Scheduler not initialized. Not logging error/warn");
               return;
            }

            int clampedLevel;
            // Level 9 or above is posted as 8, and levels 5 to 8 pass unchanged.
            if(level >= 9) {
               clampedLevel = 8;
            } else {
               clampedLevel = level;
            }

            scheduler.postOnWorker(new LogRunnable(this, clampedLevel, tag, arg1, arg2, arg3));
            return;
         }
      }

   }
}
