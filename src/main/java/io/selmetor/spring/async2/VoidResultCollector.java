/*
 * Replies with a shared result list that has a null placeholder added at its head on success, or
 * with an error list built from the exception on failure.
 */
package io.selmetor.spring.async2;

import io.selmetor.spring.messaging.MessageChannel;

import java.util.ArrayList;

public class VoidResultCollector implements Messages.ResultListener<Void> {
    public final ArrayList results;
    public final MessageChannel.ListCallback callback;

    public VoidResultCollector(ArrayList results, MessageChannel.ListCallback callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable ex) {
        ArrayList errors = Messages.toErrorList(ex);
        callback.reply(errors);
    }

    @Override
    public void onSuccess(Void value) {
        // Void has no value, so null marks the successful slot at index 0.
        results.add(0, null);
        callback.reply(results);
    }
}
