package io.selmetor.spring.time;

/**
 * The wall clock, behind one shared instance so it can be read the same way everywhere.
 */
public class Clock {
    private static final Clock INSTANCE = new Clock();

    public static Clock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Milliseconds since boot, counting deep sleep. */
    public long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    public long nanoTime() {
        return System.nanoTime();
    }
}
