/*
 * Stand-in for the Flutter engine's standard message codec (the engine is a host that is not
 * rebuilt here). Calls pass between the app and this stand-in as objects, so nothing is encoded.
 */
package io.selmetor.spring.channel;

public final class ActivityEventTypes {
    public static final ActivityEventTypes INSTANCE = new ActivityEventTypes();
}
