/*
 * Supplies a stable id for this installation. The first call makes a random 32-character hex id
 * and saves it in a private preferences file. Later calls, in this run and in later ones, read the
 * same value back.
 */
package io.selmetor.spring.core;

import android.content.Context;
import android.content.SharedPreferences;

import io.selmetor.spring.installations.InstallationsApi;

import java.util.UUID;

/**
 * The id crash reports carry for this installation: made once and kept in the app's preferences.
 */
public class InstallIdProvider {
    private static final String KEY = "install_id";

    private final SharedPreferences prefs;
    public final String packageName;
    public final InstallationsApi installations;
    public final CollectionSettings collectionSettings;

    public InstallIdProvider(Context context, String packageName, InstallationsApi installations,
                             CollectionSettings collectionSettings) {
        this.prefs = context.getSharedPreferences("crash_install", Context.MODE_PRIVATE);
        this.packageName = packageName;
        this.installations = installations;
        this.collectionSettings = collectionSettings;
    }

    /**
     * synchronized so two first calls cannot each create and save a different id; apply writes to
     * disk later, but the in-memory preferences already hold the id for the next read.
     */
    public synchronized String getInstallId() {
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
