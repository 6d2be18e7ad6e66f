/*
 * Adapts an SQLCipher statement to the Statement interface. Every method forwards to the wrapped
 * statement unchanged, and unwrap hands back that statement itself, so callers can reach calls the
 * interface lacks.
 */
package io.selmetor.spring.database;

import net.sqlcipher.database.SQLiteStatement;

public class CipherStatementWrapper implements Statement {
    /**
     * Public and final, so it can be read directly as well as through unwrap.
     */
    public final SQLiteStatement statement;

    public CipherStatementWrapper(SQLiteStatement statement) {
        this.statement = statement;
    }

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

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public Object unwrap() {
        return statement;
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }
}
