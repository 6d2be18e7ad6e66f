package io.selmetor.spring.controller;

import androidx.annotation.NonNull;

/**
 * Thrown when a controller is not loaded in time.
 */
public final class ControllerException extends RuntimeException {
    public ControllerException(@NonNull String message) {
        super(message);
    }
}
