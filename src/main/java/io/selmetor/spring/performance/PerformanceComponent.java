/*
 * Access point for getting a PerformanceManager from a component.
 */
package io.selmetor.spring.performance;

import androidx.annotation.NonNull;

import io.selmetor.spring.perf.PerformanceManager;

public interface PerformanceComponent {
    @NonNull
    PerformanceManager getPerformanceManager();
}
