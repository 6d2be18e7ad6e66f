/*
 * Lets any thread attach or clear (with null) the push controller.
 */
package io.selmetor.spring.controller;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

@AnyThread
public interface ControllerAware {

    void setController(@Nullable PushController controller);
}
