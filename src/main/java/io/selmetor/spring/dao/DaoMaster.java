package io.selmetor.spring.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.selmetor.spring.database.Database;
import io.selmetor.spring.database.DatabaseHelper;
import io.selmetor.spring.database.SQLiteDatabaseWrapper;

/**
 * Entry to the cache database: opens sessions on an Android SQLite database.
 */
public class DaoMaster {
    public static final int SCHEMA_VERSION = 1;

    private final Database db;

    public DaoMaster(SQLiteDatabase db) {
        this.db = new SQLiteDatabaseWrapper(db);
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }

    /**
     * Opens a database file that the app's Dart side writes; it creates and changes no tables.
     */
    public static class DevOpenHelper extends DatabaseHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
