package io.selmetor.spring.ads2;

import android.app.Activity;

/**
 * Told of the activity a loaded ad can be shown in.
 */
public interface ActivityListener {
    void onActivityAvailable(Activity activity);
}
