/*
 * Android service whose onBind hands out the binder of a SyncAccountAuthenticator. The
 * authenticator is created in onCreate, which Android runs before onBind.
 */
package io.selmetor.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import io.selmetor.spring.sync.SyncAccountAuthenticator;

public class AuthenticatorService extends Service {
    public SyncAccountAuthenticator authenticator;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        authenticator = new SyncAccountAuthenticator(this);
    }
}
