/*
 * Holds the result of an install lookup as the InstallData handed to callers: a raw JSON payload
 * plus three flags, all kept in final fields. create and the full constructor take all four
 * values, while createDefault and the no-argument constructor give an empty payload with every
 * flag false. toJson repackages the fields into a new JSON object.
 */
package io.selmetor.spring.install;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;

import org.json.JSONObject;

@AnyThread
public final class InstallAttribution implements InstallData {

    @NonNull
    public final JsonObjectOps rawData;
    /**
     * retrieved is stored and written out by toJson, but InstallData has no accessor for it.
     */
    public final boolean retrieved;
    public final boolean attributed;
    public final boolean firstInstall;

    @NonNull
    public static InstallData create(
            @NonNull JsonObjectOps rawData,
            boolean retrieved,
            boolean attributed,
            boolean firstInstall
    ) {
        return new InstallAttribution(rawData, retrieved, attributed, firstInstall);
    }

    @NonNull
    public static InstallData createDefault() {
        return new InstallAttribution();
    }

    public InstallAttribution(
            @NonNull JsonObjectOps rawData,
            boolean retrieved,
            boolean attributed,
            boolean firstInstall
    ) {
        this.rawData = rawData;
        this.retrieved = retrieved;
        this.attributed = attributed;
        this.firstInstall = firstInstall;
    }

    public InstallAttribution() {
        this.rawData = JsonObjectWrapper.empty();
        this.retrieved = false;
        this.attributed = false;
        this.firstInstall = false;
    }

    @Override
    public boolean isFirstInstall() {
        return firstInstall;
    }

    @Override
    public boolean isAttributed() {
        return attributed;
    }

    @NonNull
    @Override
    public JSONObject toJson() {
        // A new wrapper is built on each call, so repeated calls share no output; rawData is
        // nested under the "raw" key beside the three flags.
        JsonObjectOps json = JsonObjectWrapper.empty();
        json.put("raw", rawData);
        json.put("retrieved", retrieved);
        json.put("attributed", attributed);
        json.put("firstInstall", firstInstall);
        return json.getJsonObject();
    }

}
