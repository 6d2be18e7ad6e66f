package io.selmetor.spring.core;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.notification.PermissionState;

/**
 * ConsentStatusListener is triggered whenever the consent state of the user changes.
 */
@AnyThread
public interface ConsentStatusListener {

    /**
     * Triggered whenever consent status changes.
     *
     * @param status The new consent status.
     */
    @WorkerThread
    void onConsentStatusChanged(PermissionState status);
}
