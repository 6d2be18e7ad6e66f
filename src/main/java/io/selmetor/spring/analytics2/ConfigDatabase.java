/*
 * Stores per-app measurement data in one SQLite database that is opened on first use and shared by
 * every method. Each table is keyed by app_id. Rows are added or replaced through ContentValues,
 * and each cursor read here is closed in a finally block. User properties are stored as tagged
 * text and rebuilt into Long, Double or String values, while conditional properties are stored as
 * marshalled parcels and rebuilt through the parcel's CREATOR. Raw events are capped per app by
 * dropping the oldest rows after each insert.
 */
package io.selmetor.spring.analytics2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzfj;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement service's database: per app its remote config, default event parameters,
 * consent, user properties, conditional properties and the events waiting for upload.
 */
public final class ConfigDatabase extends BaseStore {
    public static final String DATABASE = "google_app_measurement.db";
    /**
     * Cap on the raw_events rows putEvent keeps per app, and also the row limit passed to the user
     * property and conditional property queries.
     */
    public static final int MAX_EVENTS_PER_APP = 1000;

    /**
     * Created on the first getSqliteDatabase call and reused afterwards.
     */
    public SQLiteOpenHelper helper;

    public ConfigDatabase(AppMeasurementImpl appMeasurement) {
        super(appMeasurement);
    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    public final SQLiteDatabase getSqliteDatabase() {
        if (this.helper == null) {
            // Schema version 1: onCreate runs only when the database file is first made, so a
            // table added here does not reach devices that already have the file unless the
            // version and onUpgrade change too.
            this.helper = new SQLiteOpenHelper(this.runtime.getContext(), DATABASE, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS apps (app_id TEXT PRIMARY KEY, remote_config BLOB, config_last_modified_time TEXT, e_tag TEXT)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS default_event_params (app_id TEXT PRIMARY KEY, parameters BLOB NOT NULL)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS consent_settings (app_id TEXT PRIMARY KEY, consent_state TEXT NOT NULL)");
                    db.execSQL("CREATE TABLE IF NOT EXISTS user_attributes (app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT, set_timestamp INTEGER NOT NULL, value_type TEXT, value TEXT, PRIMARY KEY (app_id, name))");
                    db.execSQL("CREATE TABLE IF NOT EXISTS conditional_properties (app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT, parcel BLOB NOT NULL, PRIMARY KEY (app_id, name))");
                    db.execSQL("CREATE TABLE IF NOT EXISTS raw_events (app_id TEXT NOT NULL, name TEXT NOT NULL, timestamp INTEGER NOT NULL, data BLOB NOT NULL)");
                    // Has no primary key, so an app can have many rows, even rows with the same
                    // key; storeEntries deletes the old ones first.
                    db.execSQL("CREATE TABLE IF NOT EXISTS config_entries (app_id TEXT NOT NULL, key TEXT NOT NULL, value TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return this.helper.getWritableDatabase();
    }

    public final SQLiteDatabase getWritableDatabase() {
        return getSqliteDatabase();
    }

    /** Makes sure the app has a row in apps, which remote config updates need. */
    public final void ensureApp(String appId) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        // CONFLICT_IGNORE leaves an existing row, with its stored remote config and e_tag, as it
        // is.
        getSqliteDatabase().insertWithOnConflict("apps", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Replaces the app's stored remote config entries. */
    public final void storeEntries(String appId, List<zzfj> entries) {
        SQLiteDatabase db = getSqliteDatabase();
        try {
            // The delete and the inserts run in one transaction: if a step throws SQLiteException
            // before setTransactionSuccessful, endTransaction rolls back and the old entries stay.
            db.beginTransaction();
            db.delete("config_entries", "app_id = ?", new String[]{appId});
            for (zzfj entry : entries) {
                ContentValues values = new ContentValues();
                values.put("app_id", appId);
                values.put("key", entry.zzb());
                values.put("value", entry.zzc());
                db.insert("config_entries", null, values);
            }
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            // The error is logged and not rethrown to the caller.
            this.services.getLogger().getErrorLogger().log("Error storing config entries. appId", AnalyticsLogger.wrapString(appId), e);
        } finally {
            db.endTransaction();
        }
    }

    public final void putUserAttribute(UserAttribute attribute) {
        Object value = attribute.value;
        ContentValues values = new ContentValues();
        values.put("app_id", attribute.appId);
        values.put("name", attribute.name);
        values.put("origin", attribute.origin);
        values.put("set_timestamp", attribute.timestamp);
        // Anything that is not a Long or a Double is tagged s, e.g. an Integer 7 is stored as the
        // text 7 and read back by queryUserAttributes as the String 7.
        values.put("value_type", value instanceof Long ? "l" : value instanceof Double ? "d" : "s");
        values.put("value", value == null ? null : String.valueOf(value));
        // CONFLICT_REPLACE on the (app_id, name) key makes this an upsert: setting a property
        // again overwrites its origin, timestamp and value.
        getSqliteDatabase().insertWithOnConflict("user_attributes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public final void deleteUserAttribute(String appId, String name) {
        getSqliteDatabase().delete("user_attributes", "app_id = ? and name = ?", new String[]{appId, name});
    }

    /** The app's user properties, filtered by origin and name prefix when those are given. */
    public final List<UserAttribute> queryUserAttributes(String appId, String origin, String namePrefix) {
        List<UserAttribute> result = new ArrayList<>();
        Cursor cursor = getSqliteDatabase().query("user_attributes",
                new String[]{"name", "origin", "set_timestamp", "value_type", "value"},
                "app_id = ?", new String[]{appId}, null, null, "rowid", "1000");
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String attributeOrigin = cursor.getString(1);
                // An empty or null origin or prefix means no filter on that column; e.g. the
                // prefix fire_ keeps fire_level and drops level.
                if ((!TextUtils.isEmpty(origin) && !origin.equals(attributeOrigin))
                        || (!TextUtils.isEmpty(namePrefix) && !name.startsWith(namePrefix))) {
                    continue;
                }
                String type = cursor.getString(3);
                String text = cursor.getString(4);
                // A null value stays null whatever its tag; stored l or d text is parsed back, and
                // a parse failure throws out of the method.
                Object value = text == null ? null : "l".equals(type) ? (Object) Long.valueOf(text)
                        : "d".equals(type) ? (Object) Double.valueOf(text) : text;
                result.add(new UserAttribute(appId, attributeOrigin, name, cursor.getLong(2), value));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public final void putConditionalProperty(String appId, ConditionalPropertyParcel property) {
        // The parcel serves only to produce the marshalled bytes, and it is recycled in finally
        // whether or not the write throws.
        Parcel parcel = Parcel.obtain();
        try {
            property.writeToParcel(parcel, 0);
            ContentValues values = new ContentValues();
            values.put("app_id", appId);
            // The row's name comes from the parcel's triggerEvent, and CONFLICT_REPLACE below
            // keeps one row per app and that name.
            values.put("name", property.triggerEvent.name);
            values.put("origin", property.origin);
            values.put("parcel", parcel.marshall());
            getSqliteDatabase().insertWithOnConflict("conditional_properties", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            parcel.recycle();
        }
    }

    public final void deleteConditionalProperty(String appId, String name) {
        getSqliteDatabase().delete("conditional_properties", "app_id = ? and name = ?", new String[]{appId, name});
    }

    /** The app's conditional properties, filtered by origin and name prefix when those are given. */
    public final List<ConditionalPropertyParcel> query(String appId, String origin, String namePrefix) {
        List<ConditionalPropertyParcel> result = new ArrayList<>();
        Cursor cursor = getSqliteDatabase().query("conditional_properties", new String[]{"name", "origin", "parcel"},
                "app_id = ?", new String[]{appId}, null, null, "rowid", "1000");
        try {
            while (cursor.moveToNext()) {
                if ((!TextUtils.isEmpty(origin) && !origin.equals(cursor.getString(1)))
                        || (!TextUtils.isEmpty(namePrefix) && !cursor.getString(0).startsWith(namePrefix))) {
                    continue;
                }
                byte[] bytes = cursor.getBlob(2);
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.unmarshall(bytes, 0, bytes.length);
                    // After unmarshall the read position sits at the end of the data; resetting it
                    // to 0 lets the CREATOR read the object from its start.
                    parcel.setDataPosition(0);
                    result.add(ConditionalPropertyParcel.CREATOR.createFromParcel(parcel));
                } finally {
                    parcel.recycle();
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public final String getConsent(String appId) {
        Cursor cursor = getSqliteDatabase().query("consent_settings", new String[]{"consent_state"}, "app_id = ?",
                new String[]{appId}, null, null, null);
        try {
            // Null when the app has no consent row.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public final void putConsent(String appId, String consent) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("consent_state", consent);
        getSqliteDatabase().insertWithOnConflict("consent_settings", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores an event for upload; past the per-app limit the oldest events are dropped. */
    public final void putEvent(String appId, String name, long timestamp, byte[] data) {
        SQLiteDatabase db = getSqliteDatabase();
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", name);
        values.put("timestamp", timestamp);
        values.put("data", data);
        db.insert("raw_events", null, values);
        // Keeps only this app's newest 1000 rows by rowid: with 1000 stored, the 1001st insert
        // leaves the oldest row out of the subquery, so that row is deleted. Other apps' rows are
        // untouched because both clauses filter by app_id.
        db.delete("raw_events", "app_id = ? and rowid not in (select rowid from raw_events where app_id = ? order by rowid desc limit ?)",
                new String[]{appId, appId, Integer.toString(MAX_EVENTS_PER_APP)});
    }

    public final long countEvents(String appId) {
        // Counts only this app's raw_events rows, with no row limit.
        return android.database.DatabaseUtils.queryNumEntries(getSqliteDatabase(), "raw_events", "app_id = ?", new String[]{appId});
    }

    /** Drops everything stored for the app except its remote config. */
    public final void deleteAppData(String appId) {
        SQLiteDatabase db = getSqliteDatabase();
        String[] args = {appId};
        // Rows in apps, config_entries and consent_settings are left in place, so the app's
        // consent survives this call.
        db.delete("raw_events", "app_id = ?", args);
        db.delete("user_attributes", "app_id = ?", args);
        db.delete("conditional_properties", "app_id = ?", args);
        db.delete("default_event_params", "app_id = ?", args);
    }
}
