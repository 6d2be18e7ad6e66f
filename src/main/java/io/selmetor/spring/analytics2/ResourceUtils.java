/*
 * Looks up Android string resources by name and finds which package the app's resources live in,
 * returning null or falling back instead of throwing when a lookup fails.
 */
package io.selmetor.spring.analytics2;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import io.selmetor.spring.availability.StringResourceIds;

/**
 * Utils methods for resources.
 */
public final class ResourceUtils {

    @Nullable
    public static final String getStringByName(String name, Resources resources, String packageName) {
        String result = null;
        int resId = resources.getIdentifier(name, "string", packageName);
        if (resId != 0) {
            try {
                result = resources.getString(resId);
            } catch (Resources.NotFoundException e) {
            }
        }
        return result;
    }

    /**
     * Asks for the package that owns StringResourceIds.stringResId; if that id cannot be resolved,
     * the app's own package name is used in its place.
     */
    public static String getResourcePackageName2(Context context) {
        String result;
        try {
            result = context.getResources().getResourcePackageName(StringResourceIds.stringResId);
        } catch (Resources.NotFoundException e) {
            result = context.getPackageName();
        }
        return result;
    }
}
