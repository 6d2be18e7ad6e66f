/*
 * Registers two handlers for a Bridge.LongCall: one forwards to api.invoke and the other to
 * api.invokeAsync. Each sits on its own MessageChannel object, built from the same messenger and
 * the codec from getCodec, with a name from StringDecoder.decode. Both handlers read a single
 * Number from the first element of the incoming list, convert it to Long and call the api. They
 * then reply once with a map that carries null on success or the result of Bridge.wrapError on
 * failure. A null api gives both channels a null handler.
 */
package io.selmetor.spring.bridge;

import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.spring.messaging.BinaryMessenger;
import io.selmetor.spring.messaging.MessageChannel;
import io.selmetor.spring.messaging.MessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final public class LongBridge {
    /**
     * Returns the shared Bridge.LongCodecs.INSTANCE, so both channels set up below use the same
     * codec object.
     */
    public static MessageCodec<Object> getCodec() {
        return Bridge.LongCodecs.INSTANCE;
    }

    public static void setUp(BinaryMessenger binaryMessenger, Bridge.LongCall api) {
        {
            MessageChannel<Object> channel =
                    new MessageChannel<>(
                            binaryMessenger,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            Map<String, Object> wrapped = new HashMap<>();
                            try {
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                Number longArgRaw = (Number) args.get(0);
                                // A null first element is rejected before the api is touched, so
                                // the api never receives a null Long. The NullPointerException
                                // thrown here becomes an error reply through the catch below.
                                if (longArgRaw == null) {
                                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // A Number of any subtype is narrowed through longValue(), so an
                                // Integer 5 from the codec becomes Long 5 and a Long keeps its
                                // value.
                                Long longArg = longArgRaw == null ? null : longArgRaw.longValue();
                                api.invoke(longArg);
                                wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            } catch (Error | RuntimeException exception) {
                                wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bridge.wrapError(exception));
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            // The second channel repeats the first one's argument handling but calls invokeAsync.
            // The reply is still sent as soon as invokeAsync returns, and the map holds no result
            // value.
            MessageChannel<Object> channel =
                    new MessageChannel<>(
                            binaryMessenger,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            Map<String, Object> wrapped = new HashMap<>();
                            try {
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                Number longArgRaw = (Number) args.get(0);
                                if (longArgRaw == null) {
                                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                Long longArg = longArgRaw == null ? null : longArgRaw.longValue();
                                api.invokeAsync(longArg);
                                wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            } catch (Error | RuntimeException exception) {
                                // Any Error or RuntimeException, whether from unpacking the
                                // arguments or from invokeAsync itself, is stored in the map
                                // through Bridge.wrapError and does not propagate.
                                wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bridge.wrapError(exception));
                            }
                            // The reply is sent on both the success path and the failure path, so
                            // the sender gets one answer per message.
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
    }
}
