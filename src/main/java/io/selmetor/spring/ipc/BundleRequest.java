/*
 * Two-way request, passing 1 as its second superclass argument, whose reply completes the task
 * with the response's nested "data" bundle. It falls back to Bundle.EMPTY when that key is absent.
 */
package io.selmetor.spring.ipc;

import android.os.Bundle;

public final class BundleRequest extends IpcRequest<Bundle> {
    public BundleRequest(int requestId, int what, Bundle bundle) {
        super(requestId, 1, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        Bundle bundle2 = bundle.getBundle("data");
        complete(bundle2 != null ? bundle2 : Bundle.EMPTY);
    }

    @Override
    public final boolean isOneWay() {
        return false;
    }
}
