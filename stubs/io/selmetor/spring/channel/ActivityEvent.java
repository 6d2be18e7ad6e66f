/*
 * Stand-in for the Flutter engine's method call (the engine is a host that is not rebuilt here):
 * a method name and its arguments.
 */
package io.selmetor.spring.channel;

import java.util.Map;

public class ActivityEvent {
    public final String name;
    public final Object arguments;

    public ActivityEvent(String name, Object arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments instanceof Map ? (T) ((Map<?, ?>) arguments).get(key) : null;
    }
}
