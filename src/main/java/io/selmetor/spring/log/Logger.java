package io.selmetor.spring.log;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.androidlog.LoggerProvider;
import io.selmetor.spring.logging.Logger2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Shared diagnostic log manager: hands out one logger per sdk and class name, keeps the names
 * registered with it and the level (android.util.Log priorities) that applies to all of them;
 * NONE (Log.ASSERT) silences them.
 */
@AnyThread
public final class Logger {
    public static final int DEFAULT_LEVEL = Log.INFO;

    @NonNull
    public final Set<String> names = new LinkedHashSet<>();
    public volatile int level = DEFAULT_LEVEL;

    @NonNull
    public synchronized Logger2 createLogger(@NonNull String sdk, @NonNull String name) {
        register(sdk, name);
        final Logger2 logger = LoggerProvider.getInstance().getFactory().getLogger(sdk + "/" + name);
        // Each line passes only at or above the level this manager holds when it is written.
        return new Logger2() {
            @Override
            public void info(String message) {
                if (level <= Log.INFO) logger.info(message);
            }

            @Override
            public void warn(String message) {
                if (level <= Log.WARN) logger.warn(message);
            }

            @Override
            public void warn(String message, Throwable t) {
                if (level <= Log.WARN) logger.warn(message, t);
            }

            @Override
            public void error(String message, Throwable t) {
                if (level <= Log.ERROR) logger.error(message, t);
            }
        };
    }

    public synchronized void register(@NonNull String sdk, @NonNull String name) {
        names.add(sdk + "/" + name);
    }

    public synchronized void reset() {
        names.clear();
        level = DEFAULT_LEVEL;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
