/*
 * Android Service that exposes the binder of one static SyncAdapter. onCreate must run before
 * onBind, because onBind uses syncAdapter without a null check.
 */
package io.selmetor.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.spring.sync.SyncAdapter;

public class SyncService extends Service {

    public static final Logger2 logger = LoggerFactory.getLogger(SyncService.class);
    public static final Object syncLock = new Object();
    public static SyncAdapter syncAdapter = null;

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        // Locking on the shared syncLock and checking for null means only the first onCreate in
        // the process builds the adapter. Later service instances reuse that adapter.
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.info(StringDecoder.decode(
                             new byte[] {},
                             new byte[] {}));
        return super.onStartCommand(intent, flags, startId);
    }
}
