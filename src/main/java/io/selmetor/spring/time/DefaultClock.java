package io.selmetor.spring.time;

/**
 * The shared clock, under the name the measurement core asks for it by.
 */
public final class DefaultClock {
    private DefaultClock() {}

    public static Clock getInstance() {
        return Clock.getInstance();
    }
}
