/*
 * Stand-in for the Flutter engine's binary messenger (the engine is a host that is not rebuilt
 * here). A call from the Dart side reaches the handler set on its channel name, which answers it;
 * a call from the app to the Dart side is recorded, and as no Dart code runs here it is answered as
 * not implemented.
 */
package io.selmetor.spring.messaging;

import io.selmetor.spring.channel.ActivityChannel;
import io.selmetor.spring.channel.ActivityEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BinaryMessenger {
    public interface MessageHandler {
        void onMessage(ActivityEvent call, ActivityChannel.ActivityEventExtra reply);
    }

    public final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();
    public final List<ActivityEvent> sentToDart = new CopyOnWriteArrayList<>();

    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A call from the Dart side on the given channel. */
    public void deliver(String channel, ActivityEvent call, ActivityChannel.ActivityEventExtra reply) {
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMessage(call, reply);
        }
    }

    /** A call from the app to the Dart side. */
    public void send(String channel, ActivityEvent call, ActivityChannel.ActivityEventExtra reply) {
        sentToDart.add(call);
        if (reply != null) {
            reply.notImplemented();
        }
    }
}
