package io.selmetor.spring.analytics2;

/**
 * The internal parameter and user property names measurement sets, with the readable names logs
 * show for them.
 */
public final class ParamNameMapper {
    public static final String[] names = {"_ai", "_el", "_err", "_et", "_ffr", "_lgclid", "_npa", "_o", "_po",
            "_sc", "_si", "_sid", "_sn", "_sno", "_xt"};
    public static final String[] replacements = {"ad_unit_id", "error_length", "error_code", "engagement_time",
            "feature_rollouts", "last_gclid", "non_personalized_ads", "origin", "previous_os_version",
            "screen_class", "screen_id", "session_id", "screen_name", "session_number", "exposure_time"};

    private ParamNameMapper() {}
}
