package io.selmetor.spring.analytics2;

import android.app.Application;

/**
 * The activity callbacks measurement registers with the application.
 */
public interface LifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
}
