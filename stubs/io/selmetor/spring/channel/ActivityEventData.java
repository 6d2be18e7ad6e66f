/*
 * Stand-in for the Flutter engine's method channel (the engine is a host that is not rebuilt
 * here): a named channel on the engine's messenger.
 */
package io.selmetor.spring.channel;

import io.selmetor.spring.messaging.BinaryMessenger;

public class ActivityEventData implements ActivityChannel {
    public interface EventHandler {
        void handleEvent(ActivityEvent call, ActivityEventExtra result);
    }

    public final BinaryMessenger messenger;
    public final String name;

    public ActivityEventData(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setHandler(EventHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : handler::handleEvent);
    }

    public void invoke(String method, Object arguments, ActivityEventExtra callback) {
        messenger.send(name, new ActivityEvent(method, arguments), callback);
    }
}
