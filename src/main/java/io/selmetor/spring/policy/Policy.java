/*
 * Marker interface with no members, delivered to PolicyListener once ready.
 */
package io.selmetor.spring.policy;

import androidx.annotation.AnyThread;

@AnyThread
public interface Policy {}
