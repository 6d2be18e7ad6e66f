/*
 * Declares the database operations the app calls, so plain and SQLCipher databases can sit behind
 * one type; unwrap exposes the native object.
 */
package io.selmetor.spring.database;

import android.database.Cursor;
import android.database.SQLException;

public interface Database {
    Cursor rawQuery(String sql, String[] selectionArgs);
    void beginTransaction();
    Statement compileStatement(String sql);
    void endTransaction();
    void execSQL(String sql) throws SQLException;
    boolean isDbLockedByCurrentThread();
    Object unwrap();
    void setTransactionSuccessful();
}
