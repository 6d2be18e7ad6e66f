/*
 * Maps each permission answer to a lowercase string value and parses those strings back.
 */
package io.selmetor.spring.notification;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public enum PermissionState {
    NOT_ANSWERED("not_answered"),
    GRANTED("granted"),
    DECLINED("declined");
    @NonNull public final String value;
    PermissionState(String value) {
        this.value = value;
    }
    /**
     * Builds a new array on each call, in declaration order.
     */
    public static PermissionState[] all() {
        return new PermissionState[] {NOT_ANSWERED, GRANTED, DECLINED};
    }

    @NonNull
    public static PermissionState fromValue(@NonNull String value) {
        for (PermissionState permissionState : values()) {
            if (permissionState.value.equals(value)) {
                return permissionState;
            }
        }
        // Any string that matches no value exactly falls back to NOT_ANSWERED. Matching is
        // case-sensitive, so "Granted" and "" both land here.
        return NOT_ANSWERED;
    }
}
