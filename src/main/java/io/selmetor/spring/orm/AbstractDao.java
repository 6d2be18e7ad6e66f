/*
 * Base for the table accessors of one entity type. The constructor finds the table name and column
 * count by reflection on the concrete subclass, and subclasses supply the key and row mapping
 * hooks.
 */
package io.selmetor.spring.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import io.selmetor.spring.dao.DaoSession;
import io.selmetor.spring.database.Database;
import io.selmetor.spring.database.Statement;
import io.selmetor.spring.query.QueryBuilder;

/**
 * Reads the entities of one table. A dao names its table in a static TABLENAME field and its
 * columns in a nested Properties class, and maps rows through the hooks below.
 */
public abstract class AbstractDao<T, K> {
    protected final Database db;
    private final String tablename;
    private final int columnCount;

    public AbstractDao(Database db) {
        // The session argument is not stored by either constructor.
        this(db, null);
    }

    public AbstractDao(Database db, DaoSession daoSession) {
        this.db = db;
        try {
            // get(null) reads a static field. A missing TABLENAME field or Properties class
            // surfaces as an IllegalStateException wrapping the reflective error.
            tablename = (String) getClass().getField("TABLENAME").get(null);
            // getFields counts public fields only, inherited ones included, and the class is
            // initialized through the dao's own loader.
            columnCount = Class.forName(getClass().getName() + "$Properties", true, getClass().getClassLoader()).getFields().length;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Database getDatabase() {
        return db;
    }

    public String getTablename() {
        return tablename;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }

    public abstract K getKey(T entity);

    public abstract boolean hasKey(T entity);

    public abstract K readKey(Cursor cursor, int offset);

    public abstract boolean isEntityUpdateable();

    public abstract K updateKeyAfterInsert(T entity, long rowId);

    public abstract T readEntity(Cursor cursor, int offset);

    public abstract void readEntity(Cursor cursor, T entity, int offset);

    public abstract void bindValues(Statement stmt, T entity);

    public abstract void bindValues(SQLiteStatement stmt, T entity);
}
