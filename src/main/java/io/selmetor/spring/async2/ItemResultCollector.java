/*
 * Collects a ResultItem into a shared list and replies with that list through the callback, or
 * replies with an error list derived from the exception on failure.
 */
package io.selmetor.spring.async2;

import io.selmetor.spring.messaging.MessageChannel;

import java.util.ArrayList;

public class ItemResultCollector implements Messages.ResultListener<Messages.ResultItem> {
    public final ArrayList results;
    public final MessageChannel.ListCallback callback;

    public ItemResultCollector(ArrayList results, MessageChannel.ListCallback callback) {
        this.results = results;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable ex) {
        ArrayList errors = Messages.toErrorList(ex);
        callback.reply(errors);
    }

    @Override
    public void onSuccess(Messages.ResultItem value) {
        // Inserting at index 0 makes the new item the first element of the reply, before any
        // earlier entries.
        results.add(0, value);
        callback.reply(results);
    }
}
