package io.selmetor.spring.analytics2;

/**
 * The internal event names measurement logs, with the readable names logs show for them, and the
 * name rules for public events.
 */
public final class EventNameMapper {
    public static final String[] names = {"_ab", "_cmp", "_err", "_ou", "_ssr", "_xa", "_xu"};
    public static final String[] replacements = {"app_background", "campaign", "error", "os_update",
            "session_start_with_rollout", "ad_exposure", "ad_unit_exposure"};

    /** Public names may not start with these unless listed as safe. */
    public static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};
    public static final String[] SAFE_EVENT_NAMES = {};
    public static final String[] SAFE_EVENT_PREFIXES = {};

    private EventNameMapper() {}

    /** The internal name of a readable event name, or null when there is none. */
    public static String toInternalName(String name) {
        for (int i = 0; i < replacements.length; i++) {
            if (replacements[i].equals(name)) {
                return names[i];
            }
        }
        return null;
    }

    /** The readable name of an internal event name, or null when there is none. */
    public static String toPublicName(String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return replacements[i];
            }
        }
        return null;
    }
}
