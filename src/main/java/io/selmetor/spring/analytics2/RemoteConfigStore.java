/*
 * Caches remote configuration per app id for the measurement worker and derives lookup maps from
 * it. The first query for an app, or any query while parsedConfigs holds no config for it, runs
 * loadConfig, which reads the stored blob from the "apps" table, parses it, and rebuilds the
 * settings map, field set, event flag maps, sampling rates, instance id, modified time and e-tag
 * together. storeRemoteConfig fills the same maps from a freshly received payload and writes it
 * back to that table. Most accessors require the worker thread, and an LRU cache keeps one loaded
 * program engine per app.
 */
package io.selmetor.spring.analytics2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.collection.LruCache;

import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.internal.measurement.zzfc;
import com.google.android.gms.internal.measurement.zzfe;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.internal.measurement.zzfj;
import com.google.android.gms.internal.measurement.zzgr;
import com.google.android.gms.internal.measurement.zzgt;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.measurement.zzr;

import io.selmetor.spring.connection.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class RemoteConfigStore extends BaseStore implements StringResolver {
    /**
     * App id to a map of setting key to string value, built by parseConfigMap; a null value means
     * no stored config was found.
     */
    public final Map configValues = new ArrayMap();
    /**
     * App id to the set of names taken from the config's zzg() entries; hasUserId,
     * hasGoogleSignals and similar checks test membership in this set.
     */
    @VisibleForTesting
    public final Map knownFields = new ArrayMap();
    /**
     * App id to event name mapped to true when both zzf() and zzd() hold for that event config;
     * only true is ever stored, and it is keyed by the name before EventNameMapper renaming.
     */
    @VisibleForTesting
    public final Map featureFlags = new ArrayMap();
    /**
     * App id to event name mapped to true when both zzg() and zze() hold; keyed by the possibly
     * renamed name, and read by isEventAllowed.
     */
    @VisibleForTesting
    public final Map eventTypeFlags = new ArrayMap();
    /**
     * App id to the parsed config; a null or absent value makes the next loadConfig go back to the
     * database.
     */
    public final Map parsedConfigs = new ArrayMap();
    public final Map appInstanceIds = new ArrayMap();
    public final Map configLastModifiedTimes = new ArrayMap();
    public final Map eTags = new ArrayMap();
    /**
     * App id to event name mapped to a sampling rate that parseEventConfig has limited to 2
     * through 65535.
     */
    public final Map samplingRates = new ArrayMap();
    /**
     * Engines built by loadEesPrograms, one per app id, held in a ResourceCache created with a
     * size argument of 20.
     */
    @VisibleForTesting
    public final LruCache eesPrograms = new ResourceCache(this, 20);
    public final zzr logSink = new LogEventRouter(this);

    public RemoteConfigStore(AppMeasurementImpl appMeasurementImpl) {
        super(appMeasurementImpl);
    }

    /**
     * Returns an engine only when the cached config reports a nonzero zza(); otherwise it returns
     * null without loading anything, because hasParsedConfig reads only the cache. Before the
     * lookup, programs are rebuilt from the cached config when one exists, and loadConfig is used
     * otherwise.
     */
    public static zzc getEventManager(RemoteConfigStore remoteConfigStore, String str) {
        remoteConfigStore.checkInitialized();
        Preconditions.checkNonEmptyString(str);
        if (!remoteConfigStore.hasParsedConfig(str)) {
            return null;
        }
        if (remoteConfigStore.parsedConfigs.containsKey(str) && remoteConfigStore.parsedConfigs.get(str) != null) {
            remoteConfigStore.loadEesPrograms(str, (zzff) remoteConfigStore.parsedConfigs.get(str));
        } else {
            remoteConfigStore.loadConfig(str);
        }
        // snapshot() returns a copy of the cache entries, so this lookup does not go through the
        // cache's get().
        return (zzc) remoteConfigStore.eesPrograms.snapshot().get(str);
    }

    /**
     * A null config yields an empty map; if two entries share a key, the later one overwrites the
     * earlier.
     */
    public static final Map parseConfigMap(zzff config) {
        ArrayMap arrayMap = new ArrayMap();
        if (config != null) {
            for (zzfj entry : config.zzp()) {
                arrayMap.put(entry.zzb(), entry.zzc());
            }
        }
        return arrayMap;
    }

    public static Map getConfigValues(RemoteConfigStore remoteConfigStore) {
        return remoteConfigStore.configValues;
    }

    /**
     * Loads the app's config if needed, then looks up the key; the result is null when no config
     * is stored for the app or the key is missing.
     */
    @Override // io.selmetor.spring.analytics2.StringResolver
    @WorkerThread
    public final String resolve(String str, String str2) {
        checkOnWorkerThread();
        loadConfig(str);
        Map map = (Map) this.configValues.get(str);
        if (map != null) {
            return (String) map.get(str2);
        }
        return null;
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    /**
     * True only when the setting's value is exactly "1"; any other value, or no value, gives
     * false.
     */
    public final boolean isInternalBlacklisted(String str) {
        return "1".equals(resolve(str, "measurement.upload.blacklist_internal"));
    }

    /**
     * Falls back to 1 when the app has no sampling map or no entry for the event; for example, a
     * stored rate of 10 for an event returns 10, and an unlisted event returns 1.
     */
    @WorkerThread
    public final int getSamplingRate(String str, String str2) {
        checkOnWorkerThread();
        loadConfig(str);
        Map map = (Map) this.samplingRates.get(str);
        if (map == null) {
            return 1;
        }
        Integer num = (Integer) map.get(str2);
        if (num == null) {
            return 1;
        }
        return num;
    }

    /**
     * Either the specific "device_model" name or the broader "device_info" name in the field set
     * enables this.
     */
    @WorkerThread
    public final boolean hasDeviceModelInfo(String str) {
        checkOnWorkerThread();
        loadConfig(str);
        if (this.knownFields.get(str) == null) {
            return false;
        }
        if (((Set) this.knownFields.get(str)).contains("device_model")) {
            return true;
        }
        return ((Set) this.knownFields.get(str)).contains("device_info");
    }

    @WorkerThread
    public final void loadConfig(String str) {
        checkInitialized();
        checkOnWorkerThread();
        Preconditions.checkNonEmptyString(str);
        // A cached config skips the whole load, so calling this on every accessor is cheap after
        // the first call.
        if (this.parsedConfigs.get(str) == null) {
            ConfigDatabase database = this.measurement.getDatabase();
            Preconditions.checkNonEmptyString(str);
            database.checkOnWorkerThread();
            database.checkInitialized();
            RawPayload rawPayload = null;
            Cursor cursorQuery = null;
            try {
                // Only the first row is used; a second row for the same app id is logged as an
                // error and ignored.
                cursorQuery = database.getSqliteDatabase().query("apps", new String[]{"remote_config", "config_last_modified_time", "e_tag"}, "app_id=?", new String[]{str}, null, null, null);
                if (cursorQuery.moveToFirst()) {
                    byte[] blob = cursorQuery.getBlob(0);
                    String lastModifiedTime = cursorQuery.getString(1);
                    String eTag = cursorQuery.getString(2);
                    if (cursorQuery.moveToNext()) {
                        database.services.getLogger().getErrorLogger().log("Got multiple records for app config, expected one. appId", AnalyticsLogger.wrapString(str));
                    }
                    // A row whose remote_config column is null is handled the same way as a
                    // missing row.
                    if (blob != null) {
                        rawPayload = new RawPayload(blob, lastModifiedTime, eTag);
                    }
                }
            } catch (SQLiteException e) {
                // A query failure is logged and treated as "no config", so callers see null maps
                // rather than an exception.
                database.services.getLogger().getErrorLogger().log("Error querying remote config. appId", AnalyticsLogger.wrapString(str), e);
                rawPayload = null;
            } finally {
                if (cursorQuery != null) {
                    cursorQuery.close();
                }
            }
            // Every derived map gets a null entry so the accessors report defaults; because
            // parsedConfigs is also null, the next call queries the database again.
            if (rawPayload == null) {
                this.configValues.put(str, null);
                this.featureFlags.put(str, null);
                this.knownFields.put(str, null);
                this.eventTypeFlags.put(str, null);
                this.parsedConfigs.put(str, null);
                this.appInstanceIds.put(str, null);
                this.configLastModifiedTimes.put(str, null);
                this.eTags.put(str, null);
                this.samplingRates.put(str, null);
                return;
            }
            // parseConfig never returns null; zzbB() turns the result into a builder so that
            // parseEventConfig can rename events in place before the other maps are built from
            // zzaD().
            zzfe configBuilder = (zzfe) parseConfig(str, rawPayload.data).zzbB();
            parseEventConfig(str, configBuilder);
            this.configValues.put(str, parseConfigMap((zzff) configBuilder.zzaD()));
            this.parsedConfigs.put(str, (zzff) configBuilder.zzaD());
            loadEesPrograms(str, (zzff) configBuilder.zzaD());
            this.appInstanceIds.put(str, configBuilder.zze());
            // The RawPayload's name and mimeType fields hold the modified time and e-tag, in the
            // order they were read from the cursor.
            this.configLastModifiedTimes.put(str, rawPayload.name);
            this.eTags.put(str, rawPayload.mimeType);
        }
    }

    @WorkerThread
    public final boolean hasOsVersionInfo(String str) {
        checkOnWorkerThread();
        loadConfig(str);
        if (this.knownFields.get(str) == null) {
            return false;
        }
        if (((Set) this.knownFields.get(str)).contains("os_version")) {
            return true;
        }
        return ((Set) this.knownFields.get(str)).contains("device_info");
    }

    /**
     * Dropping only this entry makes the next loadConfig re-read the database and rebuild every
     * derived map for the app.
     */
    @WorkerThread
    public final void removeParsedConfig(String str) {
        checkOnWorkerThread();
        this.parsedConfigs.remove(str);
    }

    public final boolean isPublicBlacklisted(String str) {
        return "1".equals(resolve(str, "measurement.upload.blacklist_public"));
    }

    /**
     * Does not call loadConfig, so the result reflects only what an earlier load or store cached.
     */
    @WorkerThread
    public final String getEtag(String str) {
        checkOnWorkerThread();
        return (String) this.eTags.get(str);
    }

    /**
     * "ecommerce_purchase", "purchase" and "refund" are allowed regardless of config; any other
     * event needs a true entry in eventTypeFlags, and an absent map or entry gives false.
     */
    @WorkerThread
    public final boolean isEventAllowed(String str, String str2) {
        checkOnWorkerThread();
        loadConfig(str);
        if ("ecommerce_purchase".equals(str2) || "purchase".equals(str2) || "refund".equals(str2)) {
            return true;
        }
        Map map = (Map) this.eventTypeFlags.get(str);
        if (map != null) {
            Boolean bool = (Boolean) map.get(str2);
            if (bool == null) {
                return false;
            }
            return bool.booleanValue();
        }
        return false;
    }

    /**
     * Null bytes, a parse error (zzll) and any RuntimeException all give the default instance from
     * zzff.zzg(), so callers never receive null; the two failure cases are logged as warnings.
     */
    @WorkerThread
    public final zzff parseConfig(String str, byte[] bArr) {
        if (bArr == null) {
            return zzff.zzg();
        }
        try {
            zzff config = (zzff) ((zzfe) BitSetConverter.mergeBytes(zzff.zze(), bArr)).zzaD();
            // The version and gmp_app_id are logged only when the config reports them as set, and
            // null otherwise.
            this.services.getLogger().getVerboseLogger().log("Parsed config. version, gmp_app_id", config.zzu() ? Long.valueOf(config.zzc()) : null, config.zzt() ? config.zzh() : null);
            return config;
        } catch (zzll e) {
            this.services.getLogger().getWarnLogger().log("Unable to merge remote config. appId", AnalyticsLogger.wrapString(str), e);
            return zzff.zzg();
        } catch (RuntimeException e2) {
            this.services.getLogger().getWarnLogger().log("Unable to merge remote config. appId", AnalyticsLogger.wrapString(str), e2);
            return zzff.zzg();
        }
    }

    @WorkerThread
    public final boolean hasEnhancedUserId(String str) {
        checkOnWorkerThread();
        loadConfig(str);
        return this.knownFields.get(str) != null && ((Set) this.knownFields.get(str)).contains("enhanced_user_id");
    }

    @WorkerThread
    public final Set getKnownFields(String str) {
        checkOnWorkerThread();
        loadConfig(str);
        return (Set) this.knownFields.get(str);
    }

    /**
     * A zero count from zza() removes any cached engine for the app. Otherwise only the first
     * program in the list is loaded, and the three callbacks bound to the app id are registered
     * before the program is loaded. If loading throws zzd, the put is skipped, so any engine
     * cached earlier for that app stays in place.
     */
    @WorkerThread
    public final void loadEesPrograms(String str, zzff config) {
        if (config.zza() == 0) {
            this.eesPrograms.remove(str);
            return;
        }
        this.services.getLogger().getVerboseLogger().log("EES programs found", Integer.valueOf(config.zza()));
        zzgt program = (zzgt) config.zzo().get(0);
        try {
            zzc engine = new zzc();
            engine.zzd("internal.remoteConfig", new RemoteConfigCallable(this, str));
            engine.zzd("internal.appMetadata", new AppMetadataFunction(this, str));
            engine.zzd("internal.logger", new LoggerFunction(this));
            engine.zzc(program);
            this.eesPrograms.put(str, engine);
            this.services.getLogger().getVerboseLogger().log("EES program loaded for appId, activities", str, program.zza().zza());
            for (zzgr activity : program.zza().zzd()) {
                this.services.getLogger().getVerboseLogger().log("EES program activity", activity.zzb());
            }
        } catch (zzd e) {
            this.services.getLogger().getErrorLogger().log("Failed to load EES program. appId", str);
        }
    }

    @WorkerThread
    public final boolean hasUserId(String str) {
        checkOnWorkerThread();
        loadConfig(str);
        return this.knownFields.get(str) != null && ((Set) this.knownFields.get(str)).contains("user_id");
    }

    /**
     * Goes through getParsedConfig, so it loads the config first; false when the app has no stored
     * config.
     */
    @WorkerThread
    public final boolean isConfigEnabled(String str) {
        checkOnWorkerThread();
        zzff parsedConfig = getParsedConfig(str);
        if (parsedConfig == null) {
            return false;
        }
        return parsedConfig.zzs();
    }

    /**
     * Derives the same maps as loadConfig from the new bytes and saves the entries from zzf(),
     * then tries to serialize the builder after zzc(). If that serialization throws, the original
     * bytes are written instead. The update touches only an existing "apps" row, so if no row
     * matches, nothing is inserted and an error is logged. It returns true on every path that does
     * not throw, because database errors are only logged.
     */
    @WorkerThread
    public final boolean storeRemoteConfig(String str, byte[] bArr, String str2, String str3) {
        checkInitialized();
        checkOnWorkerThread();
        Preconditions.checkNonEmptyString(str);
        zzfe configBuilder = (zzfe) parseConfig(str, bArr).zzbB();
        parseEventConfig(str, configBuilder);
        loadEesPrograms(str, (zzff) configBuilder.zzaD());
        this.parsedConfigs.put(str, (zzff) configBuilder.zzaD());
        this.appInstanceIds.put(str, configBuilder.zze());
        this.configLastModifiedTimes.put(str, str2);
        this.eTags.put(str, str3);
        // configValues is built here, before zzc(), so it keeps every entry from the received
        // config.
        this.configValues.put(str, parseConfigMap((zzff) configBuilder.zzaD()));
        // The entries are copied into a new ArrayList before being passed to storeEntries.
        this.measurement.getDatabase().storeEntries(str, new ArrayList(configBuilder.zzf()));
        try {
            configBuilder.zzc();
            bArr = ((zzff) configBuilder.zzaD()).zzbx();
        } catch (RuntimeException e) {
            this.services.getLogger().getWarnLogger().log("Unable to serialize reduced-size config. Storing full config instead. appId", AnalyticsLogger.wrapString(str), e);
        }
        ConfigDatabase database = this.measurement.getDatabase();
        Preconditions.checkNonEmptyString(str);
        database.checkOnWorkerThread();
        database.checkInitialized();
        ContentValues contentValues = new ContentValues();
        contentValues.put("remote_config", bArr);
        contentValues.put("config_last_modified_time", str2);
        contentValues.put("e_tag", str3);
        try {
            SQLiteDatabase db = database.getSqliteDatabase();
            String[] strArr = {str};
            if (db.update("apps", contentValues, "app_id = ?", strArr) == 0) {
                database.services.getLogger().getErrorLogger().log("Failed to update remote config (got 0). appId", AnalyticsLogger.wrapString(str));
            }
        } catch (SQLiteException e2) {
            database.services.getLogger().getErrorLogger().log("Error storing remote config. appId", AnalyticsLogger.wrapString(str), e2);
        }
        // The cache is refreshed with the builder's build taken after zzc(), so it matches the
        // builder state that was serialized.
        this.parsedConfigs.put(str, (zzff) configBuilder.zzaD());
        return true;
    }

    /**
     * No loadConfig call; the result is null until an earlier load or store has set it.
     */
    @WorkerThread
    public final String getConfigLastModifiedTime(String str) {
        checkOnWorkerThread();
        return (String) this.configLastModifiedTimes.get(str);
    }

    /**
     * Reads only the cache, with no thread check: false for an empty id, for an app with no cached
     * config, or when zza() is zero.
     */
    public final boolean hasParsedConfig(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        zzff config = (zzff) this.parsedConfigs.get(str);
        if (config == null) {
            return false;
        }
        return config.zza() != 0;
    }

    @WorkerThread
    public final boolean hasAppInstanceId(String str) {
        checkOnWorkerThread();
        loadConfig(str);
        return this.knownFields.get(str) != null && ((Set) this.knownFields.get(str)).contains("app_instance_id");
    }

    @WorkerThread
    public final String getAppInstanceId(String str) {
        checkOnWorkerThread();
        loadConfig(str);
        return (String) this.appInstanceIds.get(str);
    }

    /**
     * Rebuilds the field set, both flag maps and the sampling map for one app from fresh
     * collections, replacing any earlier ones. Event configs with an empty name are skipped with a
     * warning. Otherwise, a non-empty mapped name is written back into the builder at the same
     * index. featureFlags uses the original name, while eventTypeFlags and samplingRates read
     * zzc() after the rename, so they use the mapped name.
     */
    public final void parseEventConfig(String str, zzfe configBuilder) {
        HashSet hashSet = new HashSet();
        ArrayMap arrayMap = new ArrayMap();
        ArrayMap arrayMap2 = new ArrayMap();
        ArrayMap arrayMap3 = new ArrayMap();
        for (zzfb field : configBuilder.zzg()) {
            hashSet.add(field.zzb());
        }
        for (int i = 0; i < configBuilder.zza(); i++) {
            zzfc eventConfig = (zzfc) configBuilder.zzb(i).zzbB();
            if (eventConfig.zzc().isEmpty()) {
                this.services.getLogger().getWarnLogger().log("EventConfig contained null event name");
            } else {
                String eventName = eventConfig.zzc();
                String mappedName = EventNameMapper.toInternalName(eventConfig.zzc());
                if (!TextUtils.isEmpty(mappedName)) {
                    eventConfig.zzb(mappedName);
                    configBuilder.zzd(i, eventConfig);
                }
                if (eventConfig.zzf() && eventConfig.zzd()) {
                    arrayMap.put(eventName, true);
                }
                if (eventConfig.zzg() && eventConfig.zze()) {
                    arrayMap2.put(eventConfig.zzc(), true);
                }
                if (eventConfig.zzh()) {
                    // Rates below 2 or above 65535 are dropped with a warning; for example, 1 or
                    // 70000 is not stored, so getSamplingRate returns its default of 1 for that
                    // event.
                    if (eventConfig.zza() < 2 || eventConfig.zza() > 65535) {
                        this.services.getLogger().getWarnLogger().log("Invalid sampling rate. Event name, sample rate", eventConfig.zzc(), Integer.valueOf(eventConfig.zza()));
                    } else {
                        arrayMap3.put(eventConfig.zzc(), Integer.valueOf(eventConfig.zza()));
                    }
                }
            }
        }
        this.knownFields.put(str, hashSet);
        this.featureFlags.put(str, arrayMap);
        this.eventTypeFlags.put(str, arrayMap2);
        this.samplingRates.put(str, arrayMap3);
    }

    @WorkerThread
    public final boolean hasGoogleSignals(String str) {
        checkOnWorkerThread();
        loadConfig(str);
        return this.knownFields.get(str) != null && ((Set) this.knownFields.get(str)).contains("google_signals");
    }

    /**
     * Clears only the cached modified time; the other maps and the database row are left as they
     * are.
     */
    @WorkerThread
    public final void clearGmpAppId(String str) {
        checkOnWorkerThread();
        this.configLastModifiedTimes.put(str, null);
    }

    /**
     * Returns true without consulting featureFlags when the internal blacklist setting is "1" and
     * the name is internal, or when the public setting is "1" and the name is public. Otherwise
     * the result is the event's featureFlags entry, and an absent map or entry gives false.
     */
    @WorkerThread
    public final boolean isEventEnabled(String str, String str2) {
        checkOnWorkerThread();
        loadConfig(str);
        if (!isInternalBlacklisted(str) || !EventNameValidator.isInternalEventName(str2)) {
            if (!isPublicBlacklisted(str) || !EventNameValidator.isPublicEventName(str2)) {
                Map map = (Map) this.featureFlags.get(str);
                if (map != null) {
                    Boolean bool = (Boolean) map.get(str2);
                    if (bool == null) {
                        return false;
                    }
                    return bool.booleanValue();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Requires a non-empty id; the result is null when the app has no stored config.
     */
    @WorkerThread
    public final zzff getParsedConfig(String str) {
        checkInitialized();
        checkOnWorkerThread();
        Preconditions.checkNonEmptyString(str);
        loadConfig(str);
        return (zzff) this.parsedConfigs.get(str);
    }
}
