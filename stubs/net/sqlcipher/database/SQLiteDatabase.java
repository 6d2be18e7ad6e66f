// Stands in for SQLCipher's database (net.sqlcipher.database.SQLiteDatabase): a plain Android
// SQLite database without encryption, behind the calls that CipherDatabaseWrapper makes.
package net.sqlcipher.database;

import android.database.Cursor;
import android.database.SQLException;

/**
 * Every call goes straight to the wrapped Android database, so its locking, transactions and
 * errors behave as Android SQLite's rather than SQLCipher's.
 */
public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(database.compileStatement(sql));
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void execSQL(String sql) throws SQLException {
        database.execSQL(sql);
    }

    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
