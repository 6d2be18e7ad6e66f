package io.selmetor.spring.ipc;

import android.os.Message;

/**
 * Receives the messages that an IpcMessageHandler takes off its looper.
 */
public abstract class IpcServiceHandler {
    public abstract void onMessage(Message message);

    public static void dispatchMessage(IpcServiceHandler owner, Message message) {
        owner.onMessage(message);
    }
}
