package io.selmetor.spring.inappreview;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;

import java.util.Locale;

/** Tagged logger of the service managers; formats its arguments and hands the line to Logger2. */
public class DebugLogger {

  public final Logger2 logger = LoggerFactory.getLogger(DebugLogger.class);
  public final String tag;

  public DebugLogger(String tag) {
    this.tag = tag;
  }

  public final String format(String format, Object... args) {
    String message = args.length == 0 ? format : String.format(Locale.US, format, args);
    return tag + " : " + message;
  }

  public final void debug(String format, Object... args) {
    logger.debug(format(format, args));
  }

  public final void info(String format, Object... args) {
    logger.info(format(format, args));
  }

  public final void warning(String format, Object... args) {
    logger.warn(format(format, args));
  }

  public final void error(Throwable t, String format, Object... args) {
    logger.error(format(format, args), t);
  }
}
