/*
 * Adapts a Bridge.ResultHandler<String> to a channel reply: when a result arrives, it is stored in
 * the supplied map and that map is sent through the supplied ListCallback.
 */
package io.selmetor.spring.bridge;

import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.spring.messaging.MessageChannel;

import java.util.Map;

public class ResultReplier implements Bridge.ResultHandler<java.lang.String> {
    public final Map map;
    public final MessageChannel.ListCallback callback;

    @Override
    public void onResult(java.lang.String result) {
        // Any entries already in the caller's map are sent along with the result, and each
        // onResult call sends another reply.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        callback.reply(map);
    }

    public ResultReplier(final Map map, final MessageChannel.ListCallback callback) {
        this.map = map;
        this.callback = callback;
    }
}
