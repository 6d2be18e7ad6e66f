/*
 * Registry of measurement flags. Each `FlagDefinition` here is built from a key, a default value
 * and a supplier instance, then passed through `add` to the one shared `FlagStore`. What `add`
 * returns is kept in a public static field typed by how the flag is read: `Boolean`, `Long`,
 * `Integer`, `String` or `Double`. Readers such as `ConsentChangeTask` and `DoubleResultTask` pass
 * these fields to the settings helper's typed getters. The class holds only static state and
 * cannot be instantiated.
 */
package io.selmetor.spring.analytics2;

/**
 * The measurement flags. Each reads its current value through its supplier, and every flag is
 * registered in the one flag store.
 */
public final class Constants {
    /**
     * Must stay declared before every flag field. Static fields initialize in textual order, so a
     * flag placed above this line would call `add` on a null store and class initialization would
     * fail.
     */
    public static final FlagStore flags = new FlagStore();
    /**
     * Both aliases refer to the same store object as `flags`, so a flag added through `flags` is
     * seen under either name.
     */
    public static final FlagSource source = flags;
    public static final FlagSource flagSource = flags;

    /**
     * Registration is a side effect of class initialization. The first use of any field of
     * `Constants` loads the class, and that registers all of these definitions at once.
     */
    public static final FlagDefinition<Boolean> BASE = flags.add(new FlagDefinition<>("measurement.base", false, DynamicFlagSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> BASE_FLAG = flags.add(new FlagDefinition<>("measurement.base_flag", false, VersionFlagSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> DEFAULT_FLAG = flags.add(new FlagDefinition<>("measurement.default_flag", false, WFlagSupplier.INSTANCE));

    public static final FlagDefinition<Long> PRIMARY_LONG_FLAG = flags.add(new FlagDefinition<>("measurement.primary_long", 0L, CFlagSupplier.INSTANCE));
    public static final FlagDefinition<Long> SECONDARY_LONG_FLAG = flags.add(new FlagDefinition<>("measurement.secondary_long", 0L, RFlagSupplier.INSTANCE));
    public static final FlagDefinition<Long> AD_ID_CACHE_TIME = flags.add(new FlagDefinition<>("measurement.ad_id_cache_time", 900000L, EFlagSupplier.INSTANCE));
    public static final FlagDefinition<Long> HEALTH_MONITOR_INTERVAL = flags.add(new FlagDefinition<>("measurement.health_monitor_interval", 86400000L, FlagSupplierF.INSTANCE));
    public static final FlagDefinition<Long> SERVICE_IDLE_TIMEOUT = flags.add(new FlagDefinition<>("measurement.service_idle_timeout", 60000L, ZzlFlagSupplier.INSTANCE));
    /**
     * These two defaults are in milliseconds: 1800000 is 30 minutes, and the minimum upload
     * interval's 3600000 is one hour.
     */
    public static final FlagDefinition<Long> MAX_DELAYED_UPLOAD_MILLIS = flags.add(new FlagDefinition<>("measurement.max_delayed_upload", 1800000L, ZzoSupplier.INSTANCE));
    public static final FlagDefinition<Long> MIN_UPLOAD_INTERVAL_MILLIS = flags.add(new FlagDefinition<>("measurement.min_upload_interval", 3600000L, MeasurementPrefSupplier.INSTANCE));

    public static final FlagDefinition<Integer> LARGE_LIMIT_FLAG = flags.add(new FlagDefinition<>("measurement.large_limit", 1000, DFlagSupplier.INSTANCE));
    public static final FlagDefinition<Integer> SMALL_LIMIT_FLAG = flags.add(new FlagDefinition<>("measurement.small_limit", 100, HFlagSupplier.INSTANCE));
    public static final FlagDefinition<Integer> MIN_SERVICE_VERSION = flags.add(new FlagDefinition<>("measurement.min_service_version", 0, IntFlagSupplier.INSTANCE));
    public static final FlagDefinition<Integer> REFERENCE_TASK_FLAG = flags.add(new FlagDefinition<>("measurement.reference_task", 0, IntFlagSupplier2.INSTANCE));

    public static final FlagDefinition<String> APP_STRING_FLAG = flags.add(new FlagDefinition<>("measurement.app_string", "", StringFlagSupplier.INSTANCE));

    public static final FlagDefinition<Boolean> APP_LAUNCH_TRACKING_FLAG = flags.add(new FlagDefinition<>("measurement.app_launch_tracking", false, PhFlagSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> DEFERRED_DEEP_LINK_FLAG = flags.add(new FlagDefinition<>("measurement.deferred_deep_link", false, DynamiteFlagSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> ENFORCE_AD_STORAGE_CONSENT = flags.add(new FlagDefinition<>("measurement.enforce_ad_storage_consent", false, ZzodValueSupplier.INSTANCE));
    /**
     * Read by `ConsentChangeTask` with a null app id. While it reads false, consent changes are
     * stored without the change notification.
     */
    public static final FlagDefinition<Boolean> NOTIFY_CONSENT_CHANGE = flags.add(new FlagDefinition<>("measurement.notify_consent_change", false, DQuFlagSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> RESET_DATA_FLAG = flags.add(new FlagDefinition<>("measurement.reset_data", false, QuEFlagSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> ROLLOUT_SESSION_FLAG = flags.add(new FlagDefinition<>("measurement.rollout_session", false, ZzogValueSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> SESSION_SOURCE_FLAG = flags.add(new FlagDefinition<>("measurement.session_source", false, GQuFlagSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> UNIQUE_SEQUENCE_TIMESTAMPS_FLAG = flags.add(new FlagDefinition<>("measurement.unique_sequence_timestamps", false, ZzeFlagSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> APP_BACKGROUND_FLAG = flags.add(new FlagDefinition<>("measurement.app_background", false, ZzqoValueSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> REMOTE_CONFIG_ROLLOUT_FLAG = flags.add(new FlagDefinition<>("measurement.remote_config_rollout", false, ZzquFlagSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> sessionFlag = flags.add(new FlagDefinition<>("measurement.session", false, QcFlagSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> packagePrefixFlag = flags.add(new FlagDefinition<>("measurement.package_prefix", false, ResourceFlagSupplier.INSTANCE));

    /**
     * `DoubleResultTask` reads `DOUBLE_TEST_FLAG` scoped to the app's package name and hands the
     * value to a thread waiting on an `AtomicReference`.
     */
    public static final FlagDefinition<Double> DOUBLE_TEST_FLAG = flags.add(new FlagDefinition<>("measurement.test.double_flag", -3.0d, ConfigDoubleSupplier.INSTANCE));
    public static final FlagDefinition<Long> LONG_TEST_FLAG = flags.add(new FlagDefinition<>("measurement.test.long_flag", -1L, ConfigCountSupplier.INSTANCE));
    public static final FlagDefinition<Boolean> BOOLEAN_TEST_FLAG = flags.add(new FlagDefinition<>("measurement.test.boolean_flag", false, ConfigFlagSupplier.INSTANCE));

    /**
     * Private so no instance can be made; every member is static.
     */
    private Constants() {}
}
