/*
 * Drains a connection's pending requests on whatever thread runs it. Under the connection lock it
 * moves each request from the pending queue to the active map and schedules its timeout, then
 * sends the message outside the lock. The loop ends when the connection leaves state 2, or when
 * the pending queue is empty, in which case it first asks the connection to close if idle.
 */
package io.selmetor.spring.ipc;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import java.util.concurrent.TimeUnit;

/**
 * Sends the queued requests of a bound connection, each with a 30 second reply timeout, and closes
 * the connection once nothing is left to send or await.
 */
public final class QueueProcessor implements Runnable {
    public final IpcClientConnection connection;

    public QueueProcessor(IpcClientConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        while (true) {
            final IpcRequest<?> request;
            synchronized (connection) {
                // Any state other than 2 stops sending, and the remaining requests stay in the
                // pending queue.
                if (connection.state != 2) {
                    return;
                }
                if (connection.pendingRequests.isEmpty()) {
                    connection.closeIfIdle();
                    return;
                }
                request = connection.pendingRequests.poll();
                // The request is registered as active before the message goes out, so even an
                // immediate reply finds it by id.
                connection.activeRequests.put(request.requestId, request);
                // The 30 second timeout counts from dispatch, not from when the request was
                // queued.
                IpcClientManager.getScheduler(connection.client)
                        .schedule(() -> connection.timeoutRequest(request.requestId), 30L, TimeUnit.SECONDS);
            }
            Message message = Message.obtain();
            message.what = request.what;
            // arg1 carries the request id, which ReplyCallback reads from the reply to find the
            // active request.
            message.arg1 = request.requestId;
            message.replyTo = connection.messenger;
            Bundle data = new Bundle();
            data.putBoolean("oneWay", request.isOneWay());
            data.putString("pkg", IpcClientManager.getContext(connection.client).getPackageName());
            data.putBundle("data", request.data);
            message.setData(data);
            try {
                connection.binderClient.send(message);
            } catch (RemoteException e) {
                // A failed send disconnects with code 2, which RequestError describes as the
                // service having gone away.
                connection.disconnect(2, e.getMessage());
            }
        }
    }
}
