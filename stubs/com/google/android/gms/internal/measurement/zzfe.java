/*
 * Stand-in for the builder of Play services' measurement config message (zzff).
 */
package com.google.android.gms.internal.measurement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class zzfe {
    private Long version;
    private String gmpAppId;
    private boolean enabled;
    private String appInstanceId;
    private final List<zzfj> entries = new ArrayList<>();
    private final List<zzfb> fields = new ArrayList<>();
    private final List<zzfc> eventConfigs = new ArrayList<>();
    private final List<zzgt> programs = new ArrayList<>();

    public zzfe() {
    }

    zzfe(zzff config) {
        this.version = config.version;
        this.gmpAppId = config.gmpAppId;
        this.enabled = config.enabled;
        this.appInstanceId = config.appInstanceId;
        this.entries.addAll(config.entries);
        this.fields.addAll(config.fields);
        for (zzfc event : config.eventConfigs) {
            this.eventConfigs.add(event.zzbB());
        }
        this.programs.addAll(config.programs);
    }

    /** Merges a config written by zzff.zzbx: values it holds replace these, lists are appended. */
    public zzfe zzj(byte[] bytes) throws zzll {
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            if (json.has("version")) {
                version = json.getLong("version");
            }
            if (json.has("gmp_app_id")) {
                gmpAppId = json.getString("gmp_app_id");
            }
            enabled = json.optBoolean("enabled", enabled);
            if (json.has("app_instance_id")) {
                appInstanceId = json.getString("app_instance_id");
            }
            JSONArray entryArray = json.optJSONArray("entries");
            for (int i = 0; entryArray != null && i < entryArray.length(); i++) {
                JSONObject entry = entryArray.getJSONObject(i);
                entries.add(new zzfj(entry.getString("key"), entry.optString("value", null)));
            }
            JSONArray fieldArray = json.optJSONArray("fields");
            for (int i = 0; fieldArray != null && i < fieldArray.length(); i++) {
                fields.add(new zzfb(fieldArray.getString(i)));
            }
            JSONArray eventArray = json.optJSONArray("events");
            for (int i = 0; eventArray != null && i < eventArray.length(); i++) {
                JSONObject event = eventArray.getJSONObject(i);
                eventConfigs.add(new zzfc(event.optString("name", ""),
                        event.has("first") ? event.getBoolean("first") : null,
                        event.has("second") ? event.getBoolean("second") : null,
                        event.has("sampling_rate") ? event.getInt("sampling_rate") : null));
            }
            JSONArray programArray = json.optJSONArray("programs");
            for (int i = 0; programArray != null && i < programArray.length(); i++) {
                JSONObject program = programArray.getJSONObject(i);
                List<zzgr> activities = new ArrayList<>();
                JSONArray activityArray = program.optJSONArray("activities");
                for (int j = 0; activityArray != null && j < activityArray.length(); j++) {
                    activities.add(new zzgr(activityArray.getString(j)));
                }
                programs.add(new zzgt(program.optString("source", ""), activities));
            }
            return this;
        } catch (JSONException e) {
            throw new zzll("Config could not be read", e);
        }
    }

    public int zza() {
        return eventConfigs.size();
    }

    public zzfc zzb(int index) {
        return eventConfigs.get(index);
    }

    /** Drops the key/value entries, which are stored on their own. */
    public zzfe zzc() {
        entries.clear();
        return this;
    }

    public zzfe zzd(int index, zzfc event) {
        eventConfigs.set(index, event);
        return this;
    }

    public String zze() {
        return appInstanceId;
    }

    public List<zzfj> zzf() {
        return entries;
    }

    public List<zzfb> zzg() {
        return fields;
    }

    public zzff zzaD() {
        return new zzff(version, gmpAppId, enabled, appInstanceId, entries, fields, eventConfigs, programs);
    }
}
