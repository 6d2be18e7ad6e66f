package io.selmetor.spring.policy;

import androidx.annotation.AnyThread;

/**
 * A policy given to the identity editor and the tracker state.
 */
@AnyThread
public interface PolicyRule extends Policy {
}
