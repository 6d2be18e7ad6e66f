/*
 * Stand-in for the Flutter engine's basic message channel (the engine is a host that is not
 * rebuilt here): a named channel on the engine's messenger. A message from the Dart side arrives
 * as the arguments of a call on the channel name and is answered through the call's reply.
 */
package io.selmetor.spring.messaging;

public class MessageChannel<T> {
    public interface ListCallback<T> {
        void reply(T reply);
    }

    public interface MessageHandler<T> {
        void onMessage(T message, ListCallback<T> reply);
    }

    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec<T> codec;

    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    @SuppressWarnings("unchecked")
    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (call, reply) -> handler.onMessage((T) call.arguments, reply::success));
    }
}
