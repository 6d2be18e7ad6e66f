/*
 * Adapts Android's SQLiteDatabase to the Database interface, forwarding every call unchanged.
 * compileStatement returns an SQLiteStatementWrapper, so statements also stay behind the shared
 * Statement type.
 */
package io.selmetor.spring.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteDatabaseWrapper implements Database {
    public final SQLiteDatabase database;

    public SQLiteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    /**
     * Transactions follow begin, setTransactionSuccessful, end; endTransaction commits only if
     * setTransactionSuccessful ran in between, otherwise it rolls back.
     */
    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public Statement compileStatement(String sql) {
        return new SQLiteStatementWrapper(database.compileStatement(sql));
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
     * The result is untyped; callers must cast it to android.database.sqlite.SQLiteDatabase.
     */
    @Override
    public Object unwrap() {
        return database;
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }
}
