package io.selmetor.spring.analytics2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import io.selmetor.spring.binding.ServiceBinder;

/**
 * Binds the ServiceClient to a measurement service: the app's own AppMeasurementService, or the
 * one on the device. Only a service in this process can be used, since calls reach it as the
 * local IMeasurementService of its binder.
 */
public final class ServiceConnection extends ResetHelper implements android.content.ServiceConnection {
    public static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";

    public ServiceConnection(ServiceClient client) {
        super(client);
    }

    /** Starts a bind with the intent unless one is already under way. */
    public final void connectWithIntent(Intent intent) {
        client.checkThread();
        Context context = client.analytics.getContext();
        synchronized (this) {
            if (connecting) {
                client.analytics.getLogger().getVerboseLogger().log("Connection attempt already in progress");
                return;
            }
            client.analytics.getLogger().getVerboseLogger().log("Using local app measurement service");
            connecting = true;
            ServiceBinder.bindServiceCompat(context, intent, this, Context.BIND_AUTO_CREATE, null);
        }
    }

    /** Binds to the measurement service of the device's Play services. */
    public final void connectToService() {
        client.checkThread();
        Intent intent = new Intent("com.google.android.gms.measurement.START").setPackage("com.google.android.gms");
        connectWithIntent(intent);
    }

    public final void disconnect() {
        synchronized (this) {
            connecting = false;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (this) {
            if (binder == null) {
                connecting = false;
                client.analytics.getLogger().getErrorLogger().log("Service connected with null binder");
                return;
            }
            android.os.IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (!(local instanceof IMeasurementService)) {
                connecting = false;
                client.analytics.getLogger().getErrorLogger().log("Got binder with a wrong descriptor", name);
                try {
                    ServiceBinder.getInstance().unbind(client.analytics.getContext(), this);
                } catch (IllegalArgumentException ignored) {
                    // Not bound any more.
                }
                return;
            }
            client.analytics.getScheduler().postOnWorker(new ServiceConnectedTask(this, (IMeasurementService) local));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        client.analytics.getLogger().getVerboseLogger().log("Service disconnected");
        client.analytics.getScheduler().postOnWorker(new ServiceConnectionTask(this, name));
    }
}
