/*
 * Handler on a given looper that passes every incoming message to
 * IpcServiceHandler.dispatchMessage together with the service it was built for.
 */
package io.selmetor.spring.ipc;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.cloudmessaging.zzf;

public final class IpcMessageHandler extends zzf {

    public final IpcServiceHandler owner;

    public IpcMessageHandler(IpcServiceHandler service, Looper looper) {
        super(looper);
        this.owner = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        IpcServiceHandler.dispatchMessage(this.owner, msg);
    }
}
