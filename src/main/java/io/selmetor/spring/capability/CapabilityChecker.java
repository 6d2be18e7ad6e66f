/*
 * Declares a capability query usable from any thread: three boolean states plus a non-null options
 * object.
 */
package io.selmetor.spring.capability;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

@AnyThread
public interface CapabilityChecker {

    boolean isEnabled();

    boolean isReady();

    boolean isSupported();

    @NonNull
    JsonObjectOps getOptions();
    
}
