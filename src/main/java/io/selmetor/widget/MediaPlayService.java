package io.selmetor.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The media service that the app stops; nothing binds to it. */
public class MediaPlayService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
