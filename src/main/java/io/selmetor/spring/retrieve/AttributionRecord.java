/*
 * Holds the install attribution kept in the tracker state: its JSON data and the attributed and
 * first-install flags. toJson writes the keys data, attributed and first_install, and fromJson
 * reads those same keys back, so a record survives a round trip. getResult presents the record to
 * the host as InstallData. An empty data object stands for "nothing retrieved".
 */
package io.selmetor.spring.retrieve;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.install.InstallAttribution;
import io.selmetor.spring.install.InstallData;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

/**
 * The install attribution the tracker has retrieved, kept in its state. An empty record means
 * none was retrieved.
 */
@AnyThread
public final class AttributionRecord {
    @NonNull
    public final JsonObjectOps data;
    public final boolean attributed;
    public final boolean firstInstall;

    public AttributionRecord(@NonNull JsonObjectOps data, boolean attributed, boolean firstInstall) {
        this.data = data;
        this.attributed = attributed;
        this.firstInstall = firstInstall;
    }

    @NonNull
    public static AttributionRecord empty() {
        return new AttributionRecord(JsonObjectWrapper.empty(), false, false);
    }

    @NonNull
    public static AttributionRecord fromJson(@NonNull JsonObjectOps json) {
        // When optJsonObject returns null, the next line substitutes an empty object, so data is
        // never null.
        final JsonObjectOps data = json.optJsonObject("data", true);
        // Boolean.TRUE.equals turns a null from optBoolean into false rather than throwing on
        // unboxing.
        return new AttributionRecord(data != null ? data : JsonObjectWrapper.empty(),
                Boolean.TRUE.equals(json.optBoolean("attributed", false)),
                Boolean.TRUE.equals(json.optBoolean("first_install", false)));
    }

    @NonNull
    public JsonObjectOps toJson() {
        final JsonObjectOps json = JsonObjectWrapper.empty();
        json.put("data", data);
        json.put("attributed", attributed);
        json.put("first_install", firstInstall);
        return json;
    }

    /** @return the record as the host sees it; retrieved once it holds data. */
    @NonNull
    public InstallData getResult() {
        // The retrieved flag comes from the data alone. Data {} gives false and data with any key
        // gives true, whatever the value of attributed.
        return InstallAttribution.create(data, data.length() > 0, attributed, firstInstall);
    }
}
