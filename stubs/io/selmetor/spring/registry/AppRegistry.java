/*
 * Stand-in for Firebase's app registry (FirebaseApp) under the name the app calls; Firebase is a
 * Google service that can't be had here. It keeps the one default app.
 */
package io.selmetor.spring.registry;

import android.content.Context;

public class AppRegistry {
    public static AppRegistry defaultApp;

    public final Context context;

    public AppRegistry(Context context) {
        this.context = context;
    }

    public static synchronized AppRegistry register(Context context) {
        if (defaultApp == null) {
            defaultApp = new AppRegistry(context.getApplicationContext());
        }
        return defaultApp;
    }
}
