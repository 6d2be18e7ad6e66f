package io.selmetor.spring.host;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.sdk.SdkCore;
import io.selmetor.spring.threading.TaskDispatcher;

/**
 * What the tracker controller offers its modules and jobs: the device id and its dispatcher.
 */
@AnyThread
public interface ControllerCallbacks extends SdkCore {
    @NonNull
    TaskDispatcher getScheduler();
}
