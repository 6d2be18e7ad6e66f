/*
 * Implements the member-less Policy interface; the static create factory returns a new instance
 * typed as Policy, so callers only see the interface.
 */
package io.selmetor.spring.policy;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public final class PolicyImpl implements Policy {

    public PolicyImpl(boolean isAutoInitEnabled, boolean isAutoClearEnabled) {}

    @NonNull
    public static Policy create(boolean isAutoInitEnabled, boolean isAutoClearEnabled) {
        return new PolicyImpl(isAutoInitEnabled, isAutoClearEnabled);
    }

}
