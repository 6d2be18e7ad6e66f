/*
 * Request, passing 2 as its second superclass argument, that completes with null only when the
 * reply carries a true "ack" flag. A missing or false flag fails it with code 4.
 */
package io.selmetor.spring.ipc;

import android.os.Bundle;

public final class OneWayRequest extends IpcRequest<Void> {
    public OneWayRequest(int requestId, int what, Bundle bundle) {
        super(requestId, 2, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        if (bundle.getBoolean("ack", false)) {
            complete(null);
        } else {
            fail(new RequestError(4, "Invalid response to one way request", null));
        }
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}
