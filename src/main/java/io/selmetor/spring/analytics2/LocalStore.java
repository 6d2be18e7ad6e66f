/*
 * Buffers events, user properties and conditional properties in one local SQLite table. Each write
 * marshals the parcelable into bytes and inserts them with a type code, and it refuses the write
 * once the table holds MAX_ROWS rows. readEntries reads the lowest rowids first and rebuilds each
 * entry through the CREATOR that matches its type. It then deletes every row up to the last one
 * read. clearEntries empties the table. clear closes the helper and deletes the database file, so
 * the next getDatabase starts a fresh one.
 */
package io.selmetor.spring.analytics2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps events, user properties and conditional properties on the device until the service
 * client can send them: each is stored as its parcel bytes with its type, and read back in the
 * order written.
 */
public final class LocalStore extends InitializableComponent {
    public static final String DATABASE = "google_app_measurement_local.db";
    public static final int TYPE_EVENT = 0;
    public static final int TYPE_USER_PROPERTY = 1;
    public static final int TYPE_CONDITIONAL_PROPERTY = 2;
    public static final int MAX_ROWS = 100000;

    public SQLiteOpenHelper helper;

    public LocalStore(AnalyticsCore core) {
        super(core);
    }

    @Override
    public final boolean onInitializeImpl() {
        return false;
    }

    public final SQLiteDatabase getDatabase() {
        // The helper is created on first use and kept. clear sets it back to null, so a later call
        // builds a new one.
        if (this.helper == null) {
            this.helper = new SQLiteOpenHelper(this.core.getContext(), DATABASE, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // readEntries relies on SQLite's implicit rowid for ordering and deletion.
                    db.execSQL("CREATE TABLE IF NOT EXISTS messages (type INTEGER NOT NULL, entry BLOB NOT NULL)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return this.helper.getWritableDatabase();
    }

    private boolean write(int type, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        byte[] bytes;
        try {
            // The parcel is marshalled and recycled before the database is touched, so it is
            // released even when writeToParcel throws.
            value.writeToParcel(parcel, 0);
            bytes = parcel.marshall();
        } finally {
            parcel.recycle();
        }
        try {
            SQLiteDatabase db = getDatabase();
            // queryNumEntries counts all rows. At 100000 or more, the write is refused with a
            // warning and returns false.
            if (android.database.DatabaseUtils.queryNumEntries(db, "messages") >= MAX_ROWS) {
                this.core.getLogger().getWarnLogger().log("Local store is full. Data not written");
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("entry", bytes);
            // insert returns -1 on failure, which gives false. An SQLiteException from opening or
            // inserting is logged and also gives false.
            return db.insert("messages", null, values) != -1L;
        } catch (SQLiteException e) {
            this.core.getLogger().getErrorLogger().log("Error writing entry to local database", e);
            return false;
        }
    }

    public final boolean writeEvent(EventInfo event) {
        return write(TYPE_EVENT, event);
    }

    public final boolean writeUserProperty(UserAttributeParcel property) {
        return write(TYPE_USER_PROPERTY, property);
    }

    public final boolean writeConditionalProperty(ConditionalPropertyParcel property) {
        return write(TYPE_CONDITIONAL_PROPERTY, property);
    }

    /** Reads and removes up to max entries, oldest first. Entries that can't be read are dropped. */
    public final List<Parcelable> readEntries(int max) {
        List<Parcelable> result = new ArrayList<>();
        SQLiteDatabase db;
        try {
            db = getDatabase();
        } catch (SQLiteException e) {
            this.core.getLogger().getErrorLogger().log("Error opening local database", e);
            // Returns null rather than an empty list, so the caller can tell that the database
            // couldn't be opened.
            return null;
        }
        // Holds the highest rowid read. It stays -1 when no row came back, so nothing is deleted.
        long lastRow = -1L;
        // Rows come back in ascending rowid with max as the LIMIT. For example, with max 50 and
        // 120 rows stored, the 50 lowest rowids are read.
        Cursor cursor = db.query("messages", new String[]{"rowid", "type", "entry"}, null, null, null, null, "rowid asc", Integer.toString(max));
        try {
            while (cursor.moveToNext()) {
                // lastRow is set before parsing. A row that fails to parse or has an unknown type
                // is therefore still covered by the delete, and it is dropped.
                lastRow = cursor.getLong(0);
                byte[] bytes = cursor.getBlob(2);
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.unmarshall(bytes, 0, bytes.length);
                    // Rewinds after unmarshall so the CREATOR reads from the start of the bytes.
                    parcel.setDataPosition(0);
                    int type = cursor.getInt(1);
                    if (type == TYPE_EVENT) {
                        result.add(EventInfo.CREATOR.createFromParcel(parcel));
                    } else if (type == TYPE_USER_PROPERTY) {
                        result.add(UserAttributeParcel.CREATOR.createFromParcel(parcel));
                    } else if (type == TYPE_CONDITIONAL_PROPERTY) {
                        result.add(ConditionalPropertyParcel.CREATOR.createFromParcel(parcel));
                    } else {
                        this.core.getLogger().getWarnLogger().log("Unknown record type in local database");
                    }
                } catch (RuntimeException e) {
                    this.core.getLogger().getErrorLogger().log("Failed to load entry from local database", e);
                } finally {
                    parcel.recycle();
                }
            }
        } finally {
            cursor.close();
        }
        if (lastRow >= 0L) {
            // Rows were read lowest rowid first, so rowid <= lastRow covers the rows just read,
            // including any that were dropped.
            db.delete("messages", "rowid <= ?", new String[]{Long.toString(lastRow)});
        }
        return result;
    }

    public final void clearEntries() {
        try {
            getDatabase().delete("messages", null, null);
        } catch (SQLiteException e) {
            this.core.getLogger().getErrorLogger().log("Error deleting entries from local database", e);
        }
    }

    public final void resetData() {
        // Empties only the table. The helper and the database file stay.
        clearEntries();
    }

    /** Drops the whole local database. */
    public final void clear() {
        // Closes the open connection before deleteDatabase. A null helper makes getDatabase build
        // a new one, whose onCreate makes the table again.
        if (this.helper != null) {
            this.helper.close();
            this.helper = null;
        }
        this.core.getContext().deleteDatabase(DATABASE);
    }
}
