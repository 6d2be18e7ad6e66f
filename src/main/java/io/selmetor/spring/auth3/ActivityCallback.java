/*
 * Abstract hook that receives an Activity at its create, pause and resume points; subclasses
 * implement all three.
 */
package io.selmetor.spring.auth3;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class ActivityCallback {
    public abstract void onCreate(@NonNull Activity activity);

    public abstract void onPause(@NonNull Activity activity);

    public abstract void onResume(@NonNull Activity activity);
}
