/*
 * Extends StatusCallback with a no-argument onRefresh hook.
 */
package io.selmetor.spring.auth5;

public interface TokenRefreshCallback extends StatusCallback {
    void onRefresh();
}
