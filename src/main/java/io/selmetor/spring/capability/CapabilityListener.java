/*
 * Any-thread callback that receives the checker whose capability state changed.
 */
package io.selmetor.spring.capability;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface CapabilityListener {

    void onCapabilityChanged(@NonNull CapabilityChecker checker);
    
}
