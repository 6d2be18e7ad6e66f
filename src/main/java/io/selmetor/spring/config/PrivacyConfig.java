/*
 * Holds the privacy settings: a list of subscription rules, four string lists and a nested
 * intelligent-consent section. fromJson reads each part from its own key. Rules go through
 * parseProfiles and SubscriptionImpl, string lists go through ValueConverters, and the consent
 * section goes through GdprConfigImpl. toConfigMap writes the same keys back. The ConsentConfig
 * getters return each array as a new ArrayList, so callers can change the returned list without
 * touching the stored arrays. Each getter maps to one array under a different name; for example,
 * the block list comes from allowCustomIds.
 */
package io.selmetor.spring.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.util.ValueConverters;
import io.selmetor.spring.notification.Subscription;
import io.selmetor.spring.notification.SubscriptionImpl;
import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.json2.JsonArrayWrapper;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The configuration needed to control privacy configuration.
 */
@AnyThread
public final class PrivacyConfig implements ConsentConfig {

    // privacy configuration
    @NonNull public final Subscription[] profiles;
    /**
     * These arrays start empty by default and are never null when built through the constructors
     * shown.
     */
    @NonNull public final String[] allowCustomIds;
    @NonNull public final String[] denyDatapoints;
    @NonNull public final String[] denyEventNames;
    @NonNull public final String[] denyIdentityLinks;

    // intelligent consent configuration
    @NonNull public final Settings intelligentConsent;

    public PrivacyConfig() {
        this.profiles = new Subscription[0];
        this.allowCustomIds = new String[0];
        this.denyDatapoints = new String[0];
        this.denyEventNames = new String[0];
        this.denyIdentityLinks = new String[0];
        // The consent section is never null by default, since it is created by GdprConfigImpl
        // rather than left empty.
        this.intelligentConsent = GdprConfigImpl.createDefault();
    }

    /**
     * The arrays are stored as given and are not copied, so a caller that keeps a reference and
     * changes it also changes what these public fields show.
     */
    public PrivacyConfig(
            @NonNull Subscription[] profiles,
            @NonNull String[] allowCustomIds,
            @NonNull String[] denyDatapoints,
            @NonNull String[] denyEventNames,
            @NonNull String[] denyIdentityLinks,
            @NonNull Settings intelligentConsent
    ) {
        this.profiles = profiles;
        this.allowCustomIds = allowCustomIds;
        this.denyDatapoints = denyDatapoints;
        this.denyEventNames = denyEventNames;
        this.denyIdentityLinks = denyIdentityLinks;
        this.intelligentConsent = intelligentConsent;
    }

    @NonNull
    public static ConsentConfig defaults() {
        return new PrivacyConfig();
    }

    /**
     * Null entries in the array are skipped, so an array such as {rule, null, rule} produces a
     * JSON array of two objects.
     */
    @NonNull
    public static JsonArrayOps profilesToJson(@NonNull Subscription[] rules) {
        JsonArrayOps json = JsonArrayWrapper.empty();
        for (Subscription rule : rules) {
            if (rule != null) {
                json.add(rule.toJson(), true);
            }
        }
        return json;
    }

    @NonNull
    public static ConsentConfig fromJson(@NonNull JsonObjectOps json) {

        // The same true flag is passed for every key here, and each result is handed straight to
        // its parser without a null check.
        Subscription[] profiles = parseProfiles(json.optJsonArray("profiles", true));
        String[] allowCustomIds = ValueConverters.toStringArray(json.optJsonArray("allow_custom_ids", true));
        String[] denyDatapoints = ValueConverters.toStringArray(json.optJsonArray("deny_datapoints", true));
        String[] denyEventNames = ValueConverters.toStringArray(json.optJsonArray("deny_event_names", true));
        String[] denyIdentityLinks = ValueConverters.toStringArray(json.optJsonArray("deny_identity_links", true));
        Settings intelligentConsent = GdprConfigImpl.fromConfigMap(json.optJsonObject("intelligent_consent", true));

        return new PrivacyConfig(
                profiles,
                allowCustomIds,
                denyDatapoints,
                denyEventNames,
                denyIdentityLinks,
                intelligentConsent
        );
    }

    /**
     * Builds the rule array from a JSON array by keeping only the entries that can be read as
     * objects. For example, an array holding an object, a number and an object yields two rules.
     * An empty JSON array yields an empty, non-null array.
     */
    @NonNull
    public static Subscription[] parseProfiles(@NonNull JsonArrayOps json) {

        List<Subscription> rules = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            // check for valid entry
            JsonObjectOps child = json.getJsonObject(i, false);
            // An entry that is not an object is skipped rather than ending the loop, so one bad
            // entry does not drop the entries after it.
            if (child == null) {
                continue;
            }
            // add rule to the list
            rules.add(SubscriptionImpl.fromJson(child));
        }

        // convert collection to an array
        return rules.toArray(new Subscription[0]);
    }

    @NonNull
    @Override
    public Settings getGdprConfig() {
        return intelligentConsent;
    }

    /**
     * Returns a copy of allowCustomIds under the name block list; adding to or removing from the
     * result leaves the field unchanged.
     */
    @NonNull
    @Override
    public List<String> getBlockList() {
        return new ArrayList<>(Arrays.asList(allowCustomIds));
    }

    @NonNull
    @Override
    public List<Subscription> getRules() {
        return new ArrayList<>(Arrays.asList(profiles));
    }

    /**
     * The allow list is taken from denyDatapoints, again as a fresh copy each call.
     */
    @NonNull
    @Override
    public List<String> getAllowList() {
        return new ArrayList<>(Arrays.asList(denyDatapoints));
    }

    @NonNull
    @Override
    public JsonObjectOps toConfigMap() {
        JsonObjectOps json = JsonObjectWrapper.empty();
        json.put("profiles", profilesToJson(profiles));
        json.put("allow_custom_ids", ValueConverters.fromStrings(allowCustomIds));
        json.put("deny_datapoints", ValueConverters.fromStrings(denyDatapoints));
        json.put("deny_event_names", ValueConverters.fromStrings(denyEventNames));
        json.put("deny_identity_links", ValueConverters.fromStrings(denyIdentityLinks));
        // The consent section is written with its toJson method, while fromJson reads it back
        // through GdprConfigImpl.fromConfigMap.
        json.put("intelligent_consent", intelligentConsent.toJson());
        return json;
    }

    /**
     * The exclude list is taken from denyEventNames and the include list from denyIdentityLinks;
     * both are fresh copies.
     */
    @NonNull
    @Override
    public List<String> getExcludeList() {
        return new ArrayList<>(Arrays.asList(denyEventNames));
    }

    @NonNull
    @Override
    public List<String> getIncludeList() {
        return new ArrayList<>(Arrays.asList(denyIdentityLinks));
    }
}
