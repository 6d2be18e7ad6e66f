/*
 * Name and value rules for measurement events, user properties and parameters, plus helpers that
 * shape bundles and reply to result receivers. The static checks such as `isIdentifier` and
 * `isInternalName` feed the instance validators. Those validators log through the core's logger
 * and return either a boolean or an error code. `buildEventParams` combines them to filter an
 * event's parameters in sorted key order. `putValue` is the shared conversion into a `Bundle`,
 * used by `copyList`, `putParamsFromPreferences`, `buildEventParams`, `addDefaultParams` and
 * `toEventInfo`. The only mutable state is the `SecureRandom` behind `generateId`, created on
 * first use.
 */
package io.selmetor.spring.analytics2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzaa;
import com.google.android.gms.internal.measurement.zzcf;

import io.selmetor.spring.availability.PlayServicesUtil;

import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks event, parameter and user property names and values, builds the bundles events carry, and
 * answers result receivers. Names starting with "_" are internal to measurement; public names are
 * letters first, then letters, digits or "_". Error codes: 2 invalid event name, 6 invalid user
 * property name, 7 invalid value, 13 event name not allowed, 15 user property name not allowed.
 */
public final class EventNameValidator extends AppHelper {
    /**
     * Class names resolved against the app's own package by `isReceiverEnabled` and
     * `isServiceEnabled`.
     */
    public static final String RECEIVER = "com.google.android.gms.measurement.AppMeasurementReceiver";
    public static final String SERVICE = "com.google.android.gms.measurement.AppMeasurementService";
    public static final String JOB_SERVICE = "com.google.android.gms.measurement.AppMeasurementJobService";
    /**
     * Limit counted in code points. It is applied to conditional user property values and to event
     * parameter strings.
     */
    public static final int MAX_PARAM_VALUE_LENGTH = 100;
    /**
     * Only keys without a leading "_" count toward this cap in `buildEventParams`.
     */
    public static final int MAX_PARAMS = 25;

    public SecureRandom random;

    public EventNameValidator(AnalyticsCore core) {
        super(core);
    }

    /** The setup finishes later, once the core's late components exist. */
    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Null gives false, while "_" alone gives true.
     */
    public static boolean isInternalName(String name) {
        return name != null && name.startsWith("_");
    }

    public static boolean isInternalEventName(String name) {
        return isInternalName(name);
    }

    /**
     * Null and empty names are not public.
     */
    public static boolean isPublicEventName(String name) {
        return !TextUtils.isEmpty(name) && !isInternalName(name);
    }

    /** Internal names are reserved: the interceptor never takes them and defaults skip them. */
    public static boolean isReservedEventName(String name) {
        return isInternalName(name);
    }

    public static boolean isDefaultParamEligible(String name) {
        return !isInternalName(name);
    }

    /**
     * Reports the receiver's manifest `enabled` state; a receiver that is not declared gives
     * false.
     */
    public static boolean isReceiverEnabled(Context context) {
        try {
            return context.getPackageManager().getReceiverInfo(new ComponentName(context, RECEIVER), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * `jobService` picks the job service name. A null info or an undeclared service counts as
     * disabled.
     */
    public static boolean isServiceEnabled(Context context, boolean jobService) {
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(
                    new ComponentName(context, jobService ? JOB_SERVICE : SERVICE), 0);
            return info != null && info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Each conditional property as a bundle under the keys setConditionalUserProperty takes. */
    public static ArrayList<Bundle> copyList(List properties) {
        ArrayList<Bundle> result = new ArrayList<>();
        // A null list yields an empty list, never null.
        if (properties == null) {
            return result;
        }
        for (Object item : properties) {
            if (item instanceof Bundle) {
                // A `Bundle` item is copied rather than shared, so later edits to the result leave
                // the input bundle untouched.
                result.add(new Bundle((Bundle) item));
                continue;
            }
            // Any item that is not a `Bundle` must be a `ConditionalPropertyParcel`, otherwise the
            // cast throws `ClassCastException`.
            ConditionalPropertyParcel property = (ConditionalPropertyParcel) item;
            Bundle bundle = new Bundle();
            bundle.putString("app_id", property.name);
            bundle.putString("origin", property.origin);
            bundle.putLong("creation_timestamp", property.creationTimestamp);
            bundle.putString("name", property.triggerEvent.name);
            putValue(bundle, "value", property.triggerEvent.getValue());
            bundle.putBoolean("active", property.active);
            bundle.putString("trigger_event_name", property.triggerEventName);
            bundle.putLong("trigger_timeout", property.triggerTimeout);
            bundle.putLong("time_to_live", property.timeToLive);
            // For example, a non-null timed-out event adds "timed_out_event_name" and, when it has
            // params, "timed_out_event_params"; a null event adds neither key.
            putEvent(bundle, "timed_out_event", property.timedOutEvent);
            putEvent(bundle, "triggered_event", property.timeToLiveEvent);
            putEvent(bundle, "expired_event", property.expiredEvent);
            bundle.putLong("triggered_timestamp", property.triggerEvent.timestamp);
            result.add(bundle);
        }
        return result;
    }

    private static void putEvent(Bundle bundle, String prefix, EventInfo event) {
        if (event != null) {
            bundle.putString(prefix + "_name", event.name);
            if (event.params != null) {
                bundle.putBundle(prefix + "_params", event.params.toBundle());
            }
        }
    }

    /** Adds the screen's name, class and id; existing entries are kept unless overwrite is set. */
    public static void applySession(ConditionalProperty screen, Bundle params, boolean overwrite) {
        // A null screen or null bundle leaves everything unchanged.
        if (screen == null || params == null) {
            return;
        }
        // With `overwrite` false, an existing "_sn" is kept. With `overwrite` true and a null
        // screen name, the key is removed rather than set to null: `{_sn: "Home"}` becomes `{}`.
        if (overwrite || !params.containsKey("_sn")) {
            if (screen.name != null) {
                params.putString("_sn", screen.name);
            } else {
                params.remove("_sn");
            }
        }
        if (overwrite || !params.containsKey("_sc")) {
            if (screen.origin != null) {
                params.putString("_sc", screen.origin);
            } else {
                params.remove("_sc");
            }
        }
        // "_si" has no null case, so under `overwrite` it is always replaced by the screen's
        // `creationTimestamp`.
        if (overwrite || !params.containsKey("_si")) {
            params.putLong("_si", screen.creationTimestamp);
        }
    }

    /**
     * Integers widen to `long`, floats to `double`, and `true`/`false` become 1/0 as `long`. Null
     * is stored as a null string. A type not listed, such as `int[]`, is silently not written.
     */
    public static void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Integer) {
            bundle.putLong(key, ((Integer) value).longValue());
        } else if (value instanceof Float) {
            bundle.putDouble(key, ((Float) value).doubleValue());
        } else if (value instanceof Boolean) {
            bundle.putLong(key, ((Boolean) value) ? 1L : 0L);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable[]) {
            bundle.putParcelableArray(key, (Parcelable[]) value);
        } else if (value == null) {
            bundle.putString(key, null);
        }
    }

    /**
     * With `allowInternal`, one leading "_" is skipped and the next character must be a letter:
     * "_ab" passes, while "_1a" and "_" fail. Without it, "_ab" fails because "_" is not a letter.
     * `Character.isLetter` also accepts non-ASCII letters.
     */
    public static boolean isIdentifier(String name, boolean allowInternal) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        int start = allowInternal && name.startsWith("_") ? 1 : 0;
        if (start >= name.length() || !Character.isLetter(name.charAt(start))) {
            return false;
        }
        for (int i = start + 1; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c != '_' && !Character.isLetterOrDigit(c)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isValidType(String kind, String name) {
        if (name == null) {
            core.getLogger().getErrorLogger().log("Name is required and can't be null. Type", kind);
            return false;
        }
        // Internal names are refused here because the leading "_" is not skipped.
        if (!isIdentifier(name, false)) {
            core.getLogger().getErrorLogger().log("Name must start with a letter and contain only letters, digits or _. Type, name", kind, name);
            return false;
        }
        return true;
    }

    /** Names with an internal or reserved prefix are refused unless listed as safe. */
    public final boolean isAllowed(String kind, String[] safeNames, String[] safePrefixes, String name) {
        if (name == null) {
            core.getLogger().getErrorLogger().log("Name is required and can't be null. Type", kind);
            return false;
        }
        // The safe names and prefixes are checked before the reserved prefixes, so a listed name
        // wins. For example, "ga_x" passes only if it is in `safeNames` or starts with a safe
        // prefix.
        if (safeNames != null) {
            for (String safe : safeNames) {
                if (safe.equals(name)) {
                    return true;
                }
            }
        }
        if (safePrefixes != null) {
            for (String prefix : safePrefixes) {
                if (name.startsWith(prefix)) {
                    return true;
                }
            }
        }
        for (String reserved : EventNameMapper.RESERVED_PREFIXES) {
            if (name.startsWith(reserved)) {
                core.getLogger().getErrorLogger().log("Name starts with reserved prefix. Type, name", kind, name);
                return false;
            }
        }
        return true;
    }

    public final boolean isWithinLength(String kind, int maxLength, String name) {
        if (name == null) {
            core.getLogger().getErrorLogger().log("Name is required and can't be null. Type", kind);
            return false;
        }
        // Length is counted in code points, so 40 emoji pass a limit of 40 even though `length()`
        // is 80.
        if (name.codePointCount(0, name.length()) > maxLength) {
            core.getLogger().getErrorLogger().log("Name is too long. Type, maximum supported length, name", kind, maxLength, name);
            return false;
        }
        return true;
    }

    /** A string value must be no longer than maxLength; other value types always pass. */
    public final boolean isWithinLimits(String kind, String key, int maxLength, Object value) {
        if (value instanceof String && ((String) value).codePointCount(0, ((String) value).length()) > maxLength) {
            // The logged length is in UTF-16 chars, while the check above uses code points.
            core.getLogger().getWarnLogger().log("Value is too long; discarded. Value kind, name, value length", kind, key, ((String) value).length());
            return false;
        }
        return true;
    }

    public static String truncate(String value, int maxLength, boolean ellipsis) {
        // Null in gives null out. A value at or below `maxLength` code points is returned
        // unchanged.
        if (value == null) {
            return null;
        }
        if (value.codePointCount(0, value.length()) <= maxLength) {
            return value;
        }
        // The cut keeps whole code points. "abcdef" with `maxLength` 4 and `ellipsis` set becomes
        // "abcd...", seven characters; without `ellipsis` the result is null.
        String cut = value.substring(0, value.offsetByCodePoints(0, maxLength));
        return ellipsis ? cut.concat("...") : null;
    }

    public final int validateEventName(String name) {
        // 0 means valid. A leading "_" is allowed, and both bad characters and more than 40 code
        // points give 2.
        if (!isIdentifier(name, true)) {
            return 2;
        }
        return isWithinLength("event", 40, name) ? 0 : 2;
    }

    public final int validateUserPropertyName(String name) {
        // Same rules as event names, with a 24 code point limit and code 6.
        if (!isIdentifier(name, true)) {
            return 6;
        }
        return isWithinLength("user property", 24, name) ? 0 : 6;
    }

    /** 0 for a null, number or string value within 100 characters, else 7. */
    public final int validateConditionalValue(String name, Object value) {
        // Booleans are accepted here alongside numbers. Any other type, such as a `Bundle`, falls
        // through to 7.
        if (value == null || value instanceof Long || value instanceof Integer || value instanceof Double
                || value instanceof Float || value instanceof Boolean) {
            return 0;
        }
        if (value instanceof String) {
            return isWithinLimits("user property", name, MAX_PARAM_VALUE_LENGTH, value) ? 0 : 7;
        }
        return 7;
    }

    /** Whole numbers become Long, other numbers Double, booleans 1 or 0, strings are cut to 100. */
    public final Object normalizeConditionalValue(String name, Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Integer || value instanceof Long) {
            // For example, 5 becomes 5L, 2.5f becomes 2.5d, and a 120-character string becomes its
            // first 100 characters plus "...". A type not listed, like a `Bundle`, becomes null.
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof String) {
            return truncate((String) value, MAX_PARAM_VALUE_LENGTH, true);
        }
        return null;
    }

    /**
     * The accepted types are exactly those `putValue` writes, so any value passing this check is
     * stored by `putValue`.
     */
    public final boolean isInvalidParamType(Object value) {
        return !(value == null || value instanceof String || value instanceof Long || value instanceof Integer
                || value instanceof Double || value instanceof Float || value instanceof Boolean
                || value instanceof Bundle || value instanceof Parcelable[]);
    }

    /** Sends an "_err" event with the code and, when given, the offending parameter and its length. */
    public final void reportError(EventListener listener, String appId, int errorCode, String paramName, String paramValue, int length) {
        Bundle bundle = new Bundle();
        bundle.putLong("_err", errorCode);
        if (!TextUtils.isEmpty(paramName)) {
            // "_el" carries the given length and, like the parameter entry, is added only when
            // `paramName` is non-empty.
            bundle.putString(paramName, paramValue);
            bundle.putLong("_el", length);
        }
        listener.onEvent(appId, "_err", bundle);
    }

    /** Copies each default parameter the event does not set itself; a null value removes it. */
    public final void putParamsFromPreferences(Bundle params, Bundle defaults) {
        if (params == null || defaults == null) {
            return;
        }
        for (String key : defaults.keySet()) {
            // A key the event already has, even with a null value, blocks the default. A null
            // default is written as a null string entry.
            if (!params.containsKey(key)) {
                putValue(params, key, defaults.get(key));
            }
        }
    }

    /**
     * The parameters an event is logged with: invalid names and values are dropped (the first one
     * is reported as _err), strings are cut to 100 characters, and reserved keys are kept only
     * for internal events. Past 25 public parameters the rest are dropped.
     */
    public final Bundle buildEventParams(String appId, String eventName, Bundle params, List reservedKeys, boolean skipNameCheck) {
        Bundle result = new Bundle();
        if (params == null) {
            return result;
        }
        int count = 0;
        boolean internalEvent = isInternalName(eventName);
        // Keys are sorted, so which parameters survive the cap is decided alphabetically. With
        // public keys "a01" to "a30", only "a01" to "a25" are kept.
        for (String key : new java.util.TreeSet<>(params.keySet())) {
            Object value = params.get(key);
            // Reserved keys are dropped from public events unless `skipNameCheck` is set; internal
            // events keep them.
            if (reservedKeys != null && reservedKeys.contains(key) && !internalEvent && !skipNameCheck) {
                continue;
            }
            // `skipNameCheck` also bypasses the key name rule.
            if (!skipNameCheck && !isIdentifier(key, true)) {
                core.getLogger().getWarnLogger().log("Param name is invalid; dropped. event, param", eventName, key);
                continue;
            }
            if (isInvalidParamType(value)) {
                core.getLogger().getWarnLogger().log("Param value type is not supported; dropped. event, param", eventName, key);
                continue;
            }
            // The count rises only for public keys that passed the checks above. On the 26th such
            // key the loop stops, so every key sorted after it is dropped too, internal or not.
            if (!isInternalName(key) && ++count > MAX_PARAMS) {
                core.getLogger().getErrorLogger().log("Event can't contain more than 25 params. event", eventName);
                break;
            }
            if (value instanceof String) {
                String text = (String) value;
                // Cut to 100 code points with no "..." appended, unlike
                // `normalizeConditionalValue`.
                if (text.codePointCount(0, text.length()) > MAX_PARAM_VALUE_LENGTH) {
                    value = text.substring(0, text.offsetByCodePoints(0, MAX_PARAM_VALUE_LENGTH));
                }
            }
            putValue(result, key, value);
        }
        return result;
    }

    public final void addEngagementTime(Bundle params, long millis) {
        // A missing "_et" reads as 0, so adding 500 to a bundle without it stores 500.
        long previous = params.getLong("_et");
        params.putLong("_et", previous + millis);
    }

    /** A copy of the event bundle without its null values. */
    public final Bundle addDefaultParams(Bundle event) {
        Bundle result = new Bundle();
        for (String key : event.keySet()) {
            Object value = event.get(key);
            // Values of types `putValue` ignores are dropped as well, and Integers come back as
            // Longs.
            if (value != null) {
                putValue(result, key, value);
            }
        }
        return result;
    }

    public final Map<String, Object> bundleToMap(Bundle bundle, boolean deep) {
        Map<String, Object> map = new HashMap<>();
        if (bundle == null) {
            return map;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // With `deep`, nested bundles, and bundles inside `Parcelable` arrays, become maps
            // recursively, and arrays become lists. Other `Parcelable` items are kept as they are.
            // A null bundle yields an empty map.
            if (deep && value instanceof Bundle) {
                value = bundleToMap((Bundle) value, true);
            } else if (deep && value instanceof Parcelable[]) {
                List<Object> list = new ArrayList<>();
                for (Parcelable item : (Parcelable[]) value) {
                    list.add(item instanceof Bundle ? bundleToMap((Bundle) item, true) : item);
                }
                value = list;
            }
            map.put(key, value);
        }
        return map;
    }

    /** The stored form of an event record: its name, origin, time and parameters as JSON. */
    public final EventProto toEventProto(EventRecord record) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("name", record.name);
            json.put("origin", record.origin);
            json.put("timestamp", record.timestamp);
            json.put("params", new org.json.JSONObject(bundleToMap(record.params, true)));
        } catch (org.json.JSONException e) {
            core.getLogger().getErrorLogger().log("Failed to write event record", e);
        }
        return new EventProto(json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Stored event bytes. */
    public static final class EventProto {
        private final byte[] bytes;

        public EventProto(byte[] bytes) {
            this.bytes = bytes;
        }

        /**
         * Returns the stored array itself, not a copy.
         */
        public byte[] zzbx() {
            return bytes;
        }
    }

    /** An event the edit-event script made, as an EventInfo from the app. */
    public final EventInfo toEventInfo(zzaa event) {
        Bundle params = new Bundle();
        for (Map.Entry<String, Object> entry : event.zzf().entrySet()) {
            putValue(params, entry.getKey(), entry.getValue());
        }
        String name = event.zzd();
        // Internal names with a readable form are renamed, for example "_ab" to "app_background";
        // others keep their name. The origin is always "app".
        String publicName = EventNameMapper.toPublicName(name);
        return new EventInfo(publicName == null ? name : publicName, new EventParams(params), "app", event.zza());
    }

    /** A new random id: 32 hex digits. */
    public final String generateId() {
        if (random == null) {
            random = new SecureRandom();
        }
        byte[] bytes = new byte[16];
        // The 16 random bytes are read as a positive `BigInteger`, and `%032x` pads with leading
        // zeros. A first byte of 0x00 still gives 32 digits.
        random.nextBytes(bytes);
        return String.format(java.util.Locale.US, "%032x", new java.math.BigInteger(1, bytes));
    }

    /** The installed Play services version, in thousands (0 when it is missing). */
    public final int getApkVersion() {
        // Integer division, so a version code of 12345678 gives 12345.
        return PlayServicesUtil.getGmsVersionCode(core.getContext()) / 1000;
    }

    public final boolean isVersionAtLeast(int version, boolean fullVersion) {
        // Compares against the full version code, not the value divided by 1000.
        return PlayServicesUtil.getGmsVersionCode(core.getContext()) >= version;
    }

    public final int checkServiceAvailability(int minimumVersion) {
        return PlayServicesUtil.checkGooglePlayServices(core.getContext(), minimumVersion);
    }

    public final boolean hasPermission(String permission) {
        // True when either the calling process or this app holds the permission.
        return core.getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The ids changed when the GMP app ids differ, or, without one, when the AdMob ids differ. */
    public final boolean hasAppIdChanged(String gmpAppId, String storedGmpAppId, String adMobAppId, String storedAdMobAppId) {
        // For example, an empty GMP id with a stored GMP id "x" gives true. With both GMP ids
        // empty, AdMob "a" against stored "b" gives true, and an empty AdMob id gives false.
        if (!TextUtils.isEmpty(gmpAppId)) {
            return !gmpAppId.equals(storedGmpAppId);
        }
        if (!TextUtils.isEmpty(storedGmpAppId)) {
            return true;
        }
        return !TextUtils.isEmpty(adMobAppId) && !adMobAppId.equals(storedAdMobAppId);
    }

    /** A GMP app id is valid when it is set and has no whitespace. */
    public final boolean hasValidGmpAppId(String gmpAppId, String adMobAppId) {
        if (TextUtils.isEmpty(gmpAppId)) {
            return false;
        }
        for (int i = 0; i < gmpAppId.length(); i++) {
            if (Character.isWhitespace(gmpAppId.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Throws when a GMP app id is given but is not valid. */
    public final void checkAppIds(String gmpAppId, String adMobAppId) {
        // An empty or null GMP id passes without a check.
        if (!TextUtils.isEmpty(gmpAppId) && !hasValidGmpAppId(gmpAppId, adMobAppId)) {
            throw new IllegalArgumentException("Invalid GMP app id");
        }
    }

    public final boolean isFasterDebugModeEnabled(String packageName) {
        String debugApp = core.getSettingsHelper().getDebugAppId();
        // True only when a debug app id is set and equals `packageName` exactly.
        return !TextUtils.isEmpty(debugApp) && debugApp.equals(packageName);
    }

    /** No deferred deep link service can be reached from here, so there is no request to make. */
    public final URL buildDeferredDeepLinkUrl(long sdkVersion, String appId, String adId, long attempts) {
        core.getLogger().getDebugLogger().log("Deferred Deep Link service not available. appId", appId);
        return null;
    }

    private void deliver(zzcf receiver, Bundle result) {
        // A `RemoteException` is logged, not thrown, so an unreachable receiver does not stop the
        // caller.
        try {
            receiver.zze(result);
        } catch (RemoteException e) {
            core.getLogger().getWarnLogger().log("Error returning result to receiver", e);
        }
    }

    public final void reportResult(zzcf receiver, byte[] value) {
        Bundle result = new Bundle();
        // `reportResult`, `sendResult` and `sendString` wrap their value under the key "r";
        // `sendBundle` sends its bundle as is.
        result.putByteArray("r", value);
        deliver(receiver, result);
    }

    public final void sendResult(zzcf receiver, ArrayList<Bundle> value) {
        Bundle result = new Bundle();
        result.putParcelableArrayList("r", value);
        deliver(receiver, result);
    }

    public final void sendString(zzcf receiver, String value) {
        Bundle result = new Bundle();
        result.putString("r", value);
        deliver(receiver, result);
    }

    public final void sendBundle(zzcf receiver, Bundle value) {
        deliver(receiver, value);
    }
}
