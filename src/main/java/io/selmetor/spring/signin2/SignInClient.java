package io.selmetor.spring.signin2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import io.selmetor.spring.connection.ClientSettings;

/**
 * Client of the sign-in service in Google Play services. Until {@link #connect} has bound the
 * service, asking for it fails as for a client that is not connected.
 */
public class SignInClient implements Api.Client, ServiceConnection {
    public final Context context;
    public final Looper looper;
    public final ClientSettings clientSettings;
    public final GoogleSignInOptions signInOptions;
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener;
    public SignInServiceProxy service;
    public BaseSignInOperation<?> operation;

    public SignInClient(Context context, Looper looper, ClientSettings clientSettings,
            GoogleSignInOptions signInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.clientSettings = clientSettings;
        this.signInOptions = signInOptions != null ? signInOptions : GoogleSignInOptions.ooo;
        this.connectionCallbacks = connectionCallbacks;
        this.onConnectionFailedListener = onConnectionFailedListener;
    }

    /**
     * Binds to the sign-in service and runs the operation once it is connected, or at once when
     * the service can't be bound, so that it fails. The binding ends with the operation's result.
     */
    public void connect(BaseSignInOperation<?> operation) {
        this.operation = operation;
        operation.addStatusListener(status -> context.unbindService(this));
        Intent intent = new Intent("com.google.android.gms.auth.api.signin.service.START")
                .setPackage("com.google.android.gms");
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            operation.execute(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = new SignInServiceProxy(binder);
        operation.execute(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    public GoogleSignInOptions getSignInOptions() {
        return signInOptions;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }
}
