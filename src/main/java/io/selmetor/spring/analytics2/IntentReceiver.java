package io.selmetor.spring.analytics2;

import android.content.Context;
import android.content.Intent;

/**
 * Callback taking an Android Context and Intent, returning nothing.
 */
public interface IntentReceiver {
    void onReceive(Context context, Intent intent);
}
