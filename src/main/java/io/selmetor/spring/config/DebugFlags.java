package io.selmetor.spring.config;

/**
 * Whether debug output is on; it starts off.
 */
public final class DebugFlags {
    public static final DebugFlags instance = new DebugFlags();

    public volatile boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
