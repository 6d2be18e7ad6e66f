package io.selmetor.spring.controller;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.task.CompletionListener;

/**
 * A set of components loaded once in the background.
 */
@AnyThread
public interface Controller {
    /** Resets the stored state when true. */
    void setEnabled(boolean enabled) throws ControllerException;

    /** Starts loading if needed; the listener is told once loading has completed. */
    void addCompletionListener(@NonNull CompletionListener listener);

    boolean isReady();
}
