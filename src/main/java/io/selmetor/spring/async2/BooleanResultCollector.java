/*
 * Adds a successful Boolean result to the front of a shared result list and replies with that
 * list, or replies with an error list built from the exception on failure.
 */
package io.selmetor.spring.async2;

import io.selmetor.spring.messaging.MessageChannel;

import java.util.ArrayList;

public class BooleanResultCollector implements Messages.ResultListener<Boolean> {
    public final ArrayList results;
    public final MessageChannel.ListCallback callback;

    public BooleanResultCollector(ArrayList results, MessageChannel.ListCallback callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable ex) {
        ArrayList errors = Messages.toErrorList(ex);
        callback.reply(errors);
    }

    @Override
    public void onSuccess(Boolean value) {
        // Index 0 puts the value at the head, ahead of anything already in results.
        results.add(0, value);
        callback.reply(results);
    }
}
