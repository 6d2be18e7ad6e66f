/*
 * Exposes PlayServicesUtil's lookup of Google Play services Resources as a public static call on a
 * final subclass.
 */
package io.selmetor.spring.availability;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

public final class AvailabilityResources extends PlayServicesUtil {
    @NonNull
    public static Resources getGmsResources(@NonNull Context context) {
        return PlayServicesUtil.getGmsResources(context);
    }
}
