/*
 * Adapts an SQLCipher SQLiteDatabase to the Database interface by forwarding each call to the
 * wrapped instance. Callers can then work with encrypted and plain databases through one type.
 * compileStatement wraps the compiled statement in a CipherStatementWrapper.
 */
package io.selmetor.spring.database;

import android.database.Cursor;
import android.database.SQLException;

import net.sqlcipher.database.SQLiteDatabase;

public class CipherDatabaseWrapper implements Database {
    public final SQLiteDatabase database;

    public CipherDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public Statement compileStatement(String sql) {
        return new CipherStatementWrapper(database.compileStatement(sql));
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        database.execSQL(sql);
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    /**
     * The return type is Object, so callers must cast it back to
     * net.sqlcipher.database.SQLiteDatabase to reach the API this interface does not expose.
     */
    @Override
    public Object unwrap() {
        return database;
    }

    /**
     * Call this before endTransaction; otherwise ending the transaction rolls it back instead of
     * committing.
     */
    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
