/*
 * Builds localized titles, body texts and button labels for numeric Google Play services error
 * codes. Fixed strings come from this app's own resources, while optional ones are looked up by
 * name in the services package's resources through getStringResource, which caches them per locale
 * in the shared stringCache. getFormattedString inserts the app name into such a string, falling
 * back to a local template. getErrorTitle and getErrorMessage choose between these paths for a
 * given code.
 */
package io.selmetor.spring.connection;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.core.os.ConfigurationCompat;

import io.selmetor.spring.wrappers.PackageInfoHelper;
import io.selmetor.spring.res.ErrorStrings;
import io.selmetor.spring.availability.AvailabilityResources;
import io.selmetor.spring.availability.StringResourceIds;
import io.selmetor.spring.util.DeviceChecker;

import java.util.Locale;

public final class GooglePlayErrorMessages {

    /**
     * Locale the cache was filled for; a different locale empties stringCache before the next
     * lookup.
     */
    public static @Nullable Locale currentLocale;
    /**
     * Guarded by its own monitor; maps resource names to strings loaded from the services package.
     */
    public static final SimpleArrayMap<String, String> stringCache = new SimpleArrayMap<>();

    public static String getDefaultTitle(Context context) {
        return context.getResources().getString(ErrorStrings.defaultTitle);
    }

    /**
     * Looks up key in the services resources and uses the local StringResourceIds.stringResId
     * template if that returns null. Either way the string is formatted with the configuration's
     * locale, and any %s in it receives defaultValue.
     */
    public static String getFormattedString(Context context, String key, String defaultValue) {
        Resources resources = context.getResources();
        String localizedValue = getStringResource(context, key);
        if (localizedValue == null) {
            localizedValue = resources.getString(StringResourceIds.stringResId);
        }
        return String.format(resources.getConfiguration().locale, localizedValue, defaultValue);
    }

    public static @NonNull String getErrorMessage(Context context, int errorCode) {
        // Codes 6 and 19 get the resolution-required text naming this app; every other code goes
        // to getErrorBody.
        if (errorCode == 6 || errorCode == 19) {
            return getFormattedString(context, "common_google_play_services_resolution_required_text", getApplicationName(context));
        } else {
            return getErrorBody(context, errorCode);
        }
    }

    public static @Nullable String getErrorTitleText(Context context, int errorCode) {
        Resources resources = context.getResources();
        // Returns null for codes without a title of their own, including 4, 6, 8 to 11, 16, 18 and
        // unknown codes. The named lookups may also return null when the resource is missing, so
        // callers need a fallback, as getErrorTitle has.
        switch (errorCode) {
            case 1:
                return resources.getString(ErrorStrings.installTitle);
            case 2:
                return resources.getString(ErrorStrings.updateTitle);
            case 3:
                return resources.getString(ErrorStrings.enableTitle);
            case 4:
            case 6:
            case 18:
                return null;
            case 5:
                return getStringResource(context, "common_google_play_services_invalid_account_title");
            case 7:
                return getStringResource(context, "common_google_play_services_network_error_title");
            case 8:
            case 9:
            case 10:
            case 11:
            case 16:
                return null;
            case 17:
                return getStringResource(context, "common_google_play_services_sign_in_failed_title");
            case 20:
                return getStringResource(context, "common_google_play_services_restricted_profile_title");
            default:
                new StringBuilder(33).append("Unexpected error code ").append(errorCode).toString();
                return null;
        }
    }

    public static @Nullable String getStringResource(Context context, String key) {
        String value;
        synchronized (stringCache) {
            // Only the first locale in the configuration's list is compared, so a change in
            // secondary locales keeps the cache.
            Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
            // On a locale change the whole cache is dropped and the lookup goes on uncached;
            // otherwise a cached hit returns at once.
            if (!locale.equals(currentLocale)) {
                stringCache.clear();
                currentLocale = locale;
            } else {
                value = stringCache.get(key);
                if (value != null) {
                    return value;
                }
            }

            // A null result means no lookup is possible, and null is returned without caching
            // anything.
            Resources resources = AvailabilityResources.getGmsResources(context);
            if (resources == null) {
                return null;
            } else {
                // getIdentifier returns 0 for an unknown name, which is treated as missing.
                int resId = resources.getIdentifier(key, "string", "com.google.android.gms");
                if (resId == 0) {
                    if (key.length() != 0) {
                        "Missing resource: ".concat(key);
                    } else {
                        new String("Missing resource: ");
                    }
                    return null;
                } else {
                    value = resources.getString(resId);
                    // Empty values are not cached, so they are looked up again on each call; only
                    // non-empty strings enter the cache.
                    if (TextUtils.isEmpty(value)) {
                        if (key.length() != 0) {
                            "Got empty resource: ".concat(key);
                        } else {
                            new String("Got empty resource: ");
                        }
                        return null;
                    } else {
                        stringCache.put(key, value);
                        return value;
                    }
                }
            }
        }
    }

    public static @NonNull String getErrorTitle(Context context, int errorCode) {
        // Code 6 uses its resolution-required title from the services resources and every other
        // code goes through getErrorTitleText. A null from either falls back to the local fallback
        // title, so the result is never null.
        String title = errorCode == 6 ? getStringResource(context, "common_google_play_services_resolution_required_title") : getErrorTitleText(context, errorCode);
        if (title == null) {
            title = context.getResources().getString(ErrorStrings.fallbackTitle);
        }
        return title;
    }

    public static String getApplicationName(Context context) {
        String packageName = context.getPackageName();

        // Prefers the label from the package manager; if the name is not found or a null pointer
        // occurs, falls back to ApplicationInfo.name, then to the package name when that is empty.
        try {
            return PackageInfoHelper.packageManager(context).getApplicationLabel(packageName).toString();
        }catch (PackageManager.NameNotFoundException | NullPointerException e1) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            String name = appInfo.name;
            if (TextUtils.isEmpty(name)) {
                return packageName;
            } else {
                return name;
            }
        }
    }

    public static @NonNull String getErrorBody(Context context, int errorCode) {
        Resources resources = context.getResources();
        String app = getApplicationName(context);
        // Codes 1, 2, 3, 9 and 18 use local string resources, and 5, 7, 16, 17 and 20 are looked
        // up in the services resources through getFormattedString. Any other code, including 6 and
        // 19 when called directly, uses the generic local template; each receives the app name.
        switch(errorCode) {
            case 1:
                return resources.getString(ErrorStrings.installText, new Object[]{app});
            case 2:
                // On devices that DeviceChecker.isLimitedDevice flags, the update text leaves out the
                // app name.
                if (DeviceChecker.isLimitedDevice(context)) {
                    return resources.getString(ErrorStrings.updateTextWithoutApp);
                }

                return resources.getString(ErrorStrings.updateText, new Object[]{app});
            case 3:
                return resources.getString(ErrorStrings.enableText, new Object[]{app});
            default:
                return resources.getString(StringResourceIds.stringResId, new Object[]{app});
            case 5:
                return getFormattedString(context, "common_google_play_services_invalid_account_text", app);
            case 7:
                return getFormattedString(context, "common_google_play_services_network_error_text", app);
            case 9:
                return resources.getString(ErrorStrings.invalidText, new Object[]{app});
            case 16:
                return getFormattedString(context, "common_google_play_services_api_unavailable_text", app);
            case 17:
                return getFormattedString(context, "common_google_play_services_sign_in_failed_text", app);
            case 18:
                return resources.getString(ErrorStrings.updatingText, new Object[]{app});
            case 20:
                return getFormattedString(context, "common_google_play_services_restricted_profile_text", app);
        }
    }

    public static @NonNull String getDialogButtonText(Context context, int errorCode) {
        Resources resources = context.getResources();
        // Only codes 1, 2 and 3 have their own button labels; all others show the platform's OK
        // string.
        switch (errorCode) {
            case 1:
                return resources.getString(ErrorStrings.installButton);
            case 2:
                return resources.getString(ErrorStrings.updateButton);
            case 3:
                return resources.getString(ErrorStrings.enableButton);
            default:
                return resources.getString(android.R.string.ok);
        }
    }
}
