/*
 * Exposes a Bridge.StringLookup over two MessageChannel objects built on the same messenger and
 * codec. One answers with the list of strings from api.lookupAll, the other with the single string
 * from api.lookup. Each handler takes the first element of the incoming list as a non-null String
 * query and calls the api. It then replies once with a map holding either the api's output or the
 * wrapped exception. When api is null, both channels get a null handler.
 */
package io.selmetor.spring.bridge;

import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.spring.messaging.BinaryMessenger;
import io.selmetor.spring.messaging.MessageChannel;
import io.selmetor.spring.messaging.MessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final public class StringLookupBridge {
    public static MessageCodec<Object> getCodec() {
        return Bridge.StringCodecs.INSTANCE;
    }

    /**
     * This covers the unchecked cast of the incoming message to ArrayList<Object> inside both
     * handlers.
     */
    @SuppressWarnings(value = "unchecked")
    public static void setUp(
            BinaryMessenger binaryMessenger,
            Bridge.StringLookup api) {
        {
            MessageChannel<Object> channel =
                    new MessageChannel<>(
                            binaryMessenger,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            Map<String, Object> wrapped = new HashMap<String, Object>();
                            try {
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                String query = (String) args.get(0);
                                // A null query is refused before lookupAll runs, and the
                                // NullPointerException becomes an error reply through the catch
                                // below.
                                if (query == null) {
                                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // The list is put into the reply map exactly as lookupAll returned
                                // it, including when it is empty or null.
                                java.util.List<java.lang.String> output = api.lookupAll(query);
                                wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), output);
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
            // The second channel handles its arguments the same way but calls lookup, which gives
            // back one String rather than a list.
            MessageChannel<Object> channel =
                    new MessageChannel<>(
                            binaryMessenger,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            getCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> {
                            Map<String, Object> wrapped = new HashMap<String, Object>();
                            try {
                                ArrayList<Object> args = (ArrayList<Object>) message;
                                String query = (String) args.get(0);
                                if (query == null) {
                                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                java.lang.String output = api.lookup(query);
                                // For example, if lookup returns "b" for the query "a", the reply
                                // map's success entry is "b". A null return is stored as null.
                                wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), output);
                            } catch (Error | RuntimeException exception) {
                                // An exception from checking the arguments or from lookup is
                                // stored through Bridge.wrapError in place of an output.
                                wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bridge.wrapError(exception));
                            }
                            reply.reply(wrapped);
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
    }
}
