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
}
