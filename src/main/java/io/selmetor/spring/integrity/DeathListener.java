package io.selmetor.spring.integrity;

/**
 * Listener for binder death event.
 */
public interface DeathListener {

    /**
     * Called when the binder has died.
     */
    void onBinderDied();
}
