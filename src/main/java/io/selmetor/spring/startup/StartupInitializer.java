/*
 * Process-wide start-up flags. getInstance lazily builds one instance on the application context,
 * and initialize and start each only set their flag under the instance's lock, so calling either
 * again changes nothing.
 */
package io.selmetor.spring.startup;

import android.content.Context;

/**
 * The app's one start-up sequence: initialized once, then started once.
 */
public final class StartupInitializer {
    public static StartupInitializer instance;

    public final Context context;
    public boolean initialized;
    public boolean started;

    public StartupInitializer(Context context) {
        this.context = context;
    }

    public static synchronized StartupInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new StartupInitializer(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void initialize() {
        initialized = true;
    }

    public synchronized void start() {
        started = true;
    }
}
