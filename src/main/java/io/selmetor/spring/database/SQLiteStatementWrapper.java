/*
 * Adapts Android's SQLiteStatement to the Statement interface by forwarding each call.
 */
package io.selmetor.spring.database;

import android.database.sqlite.SQLiteStatement;

public class SQLiteStatementWrapper implements Statement {
    public final SQLiteStatement statement;

    public SQLiteStatementWrapper(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Bind indexes are 1-based, as in SQLite, so the first placeholder is index 1.
     */
    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void close() {
        statement.close();
    }

    @Override
    public void execute() {
        statement.execute();
    }

    /**
     * Returns the new row ID, or -1 if the insert failed.
     */
    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public Object unwrap() {
        return statement;
    }

    /**
     * Reads the first column of the first row; a query with no rows throws SQLiteDoneException.
     */
    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }
}
