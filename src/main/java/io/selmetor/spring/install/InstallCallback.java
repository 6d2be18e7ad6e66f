/*
 * Receives install data; implementations get deliver calls marked for the UI thread.
 */
package io.selmetor.spring.install;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

@AnyThread
public interface InstallCallback {
    @UiThread
    void deliver(@NonNull InstallData data);
}
