package io.selmetor.spring.listeners;

import android.os.Bundle;

/**
 * Receives named analytics events with their parameters.
 */
public interface EventReceiver {
    void onEvent(String name, Bundle arguments);
}
