package io.selmetor.spring.analytics2;

/**
 * The connection state of a ServiceClient: whether a bind is under way. Connection events reach
 * the client as tasks on the worker thread.
 */
public class ResetHelper {
    public final ServiceClient client;
    public volatile boolean connecting;

    public ResetHelper(ServiceClient client) {
        this.client = client;
    }

    public static void setConnecting(ResetHelper helper, boolean connecting) {
        helper.connecting = connecting;
    }
}
