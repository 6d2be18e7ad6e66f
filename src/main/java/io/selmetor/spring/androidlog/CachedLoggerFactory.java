package io.selmetor.spring.androidlog;

import io.selmetor.spring.logging.ILoggerFactory;
import io.selmetor.spring.logging.Logger2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Caches one AndroidLogger per abbreviated tag and is safe for concurrent callers.
 */
public class CachedLoggerFactory implements ILoggerFactory {

    public final ConcurrentMap<String, Logger2> loggers = new ConcurrentHashMap<>();

    @Override
    public Logger2 getLogger(String name) {
        // Lookup uses the abbreviated name, so two long names that abbreviate to the same tag
        // share one logger.
        name = abbreviate(name);

        Logger2 log = loggers.get(name);
        if (log == null) {
            Logger2 newLog = new AndroidLogger(name);
            // If two threads race here, putIfAbsent keeps the first stored logger and every caller
            // gets that one; the other new instance is dropped.
            Logger2 oldLog = loggers.putIfAbsent(name, newLog);
            log = oldLog == null ? newLog : oldLog;
        }

        return log;
    }

    // Shortens a dotted class name to at most 23 characters, the Android log tag limit
    public static String abbreviate(String name) {
        if (name == null) {
            return "null";
        }
        final int rightLength = 23;
        final int strLen = name.length();
        if (strLen <= rightLength) {
            return name;
        }

        // Example: "com.example.app.MainActivity" (28 chars) becomes "c*.e*.a*.MainActivity" (21
        // chars). A one-letter segment gets no '*'.
        final StringBuilder buf = new StringBuilder(rightLength + 3);
        int indexStart = 0;
        int indexEnd;
        for (;;) {
            indexEnd = name.indexOf('.', indexStart);
            if (indexEnd == -1) {
                break;
            }
            buf.append(name.charAt(indexStart));
            if (indexEnd > indexStart + 1) {
                buf.append('*');
            }
            buf.append('.');
            indexStart = indexEnd + 1;

            // The abbreviated prefix alone is already over the limit.
            if (buf.length() > rightLength) {
                // Use only the last segment of the name
                return shortName(name);
            }
        }

        if (buf.length() == 0) {
            // No dots
            // Use only the last segment of the name
            return shortName(name);
        }
        if (buf.length() + (strLen - indexStart) > rightLength) {
            // Still too long
            // Use only the last segment of the name
            return shortName(name);
        }

        buf.append(name, indexStart, strLen);
        return buf.toString();
    }

    /**
     * Keeps the text after the last dot if it fits in 23 chars, otherwise '*' plus the last 22
     * chars. Callers pass only names longer than 23 chars, since a shorter name would give a
     * negative substring index.
     */
    public static String shortName(String name) {
        final int strLen = name.length();
        final int rightLength = 23;
        int indexEnd = name.lastIndexOf('.');
        if (indexEnd != -1) {
            if (strLen - (indexEnd + 1) <= rightLength) {
                // Use only the last segment of the name
                return name.substring(indexEnd + 1);
            }
        }
        // Use the end of the name
        return '*' + name.substring(strLen - rightLength + 1);
    }
}
