package io.selmetor.spring.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.selmetor.spring.channel.ActivityEventData;

/** Hands what a broadcast carries to the Dart side, as a call named by the broadcast's action. */
public class EventReceiver extends BroadcastReceiver {

    public interface ExtraReader {
        String read(Context context, Intent intent);
    }

    private final String action;
    private final ActivityEventData channel;
    private final ExtraReader reader;

    public EventReceiver(String action, ActivityEventData channel, ExtraReader reader) {
        this.action = action;
        this.channel = channel;
        this.reader = reader;
    }

    /** A receiver for the action; the caller registers it for {@link #getAction()}. */
    public static EventReceiver register(Context context, String action, ActivityEventData channel, ExtraReader reader) {
        return new EventReceiver(action, channel, reader);
    }

    public String getAction() {
        return action;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        channel.invoke(action, reader.read(context, intent), null);
    }
}
