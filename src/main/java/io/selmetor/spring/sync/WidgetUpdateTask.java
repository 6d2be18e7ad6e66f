/*
 * Packages the five arguments of WidgetProvider.loadAndUpdateEntry so the call can be handed to an
 * executor or thread as a Runnable. run passes the stored fields through unchanged, with their raw
 * generic types.
 */
package io.selmetor.spring.sync;

import android.content.Context;

import androidx.core.util.Consumer;

import io.selmetor.widget.WidgetProvider;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class WidgetUpdateTask implements Runnable {
    public final Context context;
    public final Consumer consumer;
    public final AtomicReference resultRef;
    public final Note widget;
    public final Map.Entry mapEntry;

    public WidgetUpdateTask(Context context, Consumer consumer, AtomicReference resultRef, Note widget, Map.Entry mapEntry) {
        this.context = context;
        this.consumer = consumer;
        this.resultRef = resultRef;
        this.widget = widget;
        this.mapEntry = mapEntry;
    }

    @Override
    public final void run() {
        WidgetProvider.loadAndUpdateEntry(context, consumer, resultRef, widget, mapEntry);
    }
}
