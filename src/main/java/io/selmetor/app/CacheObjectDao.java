/*
 * Maps CacheObject entities to and from rows of an eight-column SQLite table through the
 * AbstractDao base class. Each Property's ordinal is the column offset readEntity reads from the
 * cursor, and one less than the statement parameter index bindValues writes to. The id in column 0
 * is the entity key; columns 1–5 may be NULL, while Touched and Length are always bound as plain
 * longs. Keys are never generated by the database; the id stored on the entity is both written and
 * returned after insert.
 */
package io.selmetor.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import io.selmetor.spring.dao.CacheObject;
import io.selmetor.spring.dao.DaoSession;
import io.selmetor.spring.database.Database;
import io.selmetor.spring.database.Statement;
import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.spring.orm.AbstractDao;
import io.selmetor.spring.orm.Property;

public class CacheObjectDao extends AbstractDao<CacheObject, Integer> {

    /**
     * Table name is decoded at class load, as are every column and property name below.
     */
    public static final String TABLENAME = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Column descriptors used to build queries, for example Url.eq(url) and ordering by ValidTill;
     * the first argument is the column position.
     */
    public static class Properties {
        /**
         * Of the eight descriptors, only _id passes true as the fourth argument, matching its use
         * as the key in getKey and readKey.
         */
        public final static Property _id = new Property(0, int.class, StringDecoder.decode(new byte[] {}, new byte[] {}), true, StringDecoder.decode(new byte[] {}, new byte[] {}));
        public final static Property Url = new Property(1, String.class, StringDecoder.decode(new byte[] {}, new byte[] {}), false, StringDecoder.decode(new byte[] {}, new byte[] {}));
        public final static Property Key = new Property(2, String.class, StringDecoder.decode(new byte[] {}, new byte[] {}), false, StringDecoder.decode(new byte[] {}, new byte[] {}));
        public final static Property RelativePath = new Property(3, String.class, StringDecoder.decode(new byte[] {}, new byte[] {}), false, StringDecoder.decode(new byte[] {}, new byte[] {}));
        public final static Property ETag = new Property(4, String.class, StringDecoder.decode(new byte[] {}, new byte[] {}), false, StringDecoder.decode(new byte[] {}, new byte[] {}));
        /**
         * ValidTill is typed Long rather than long because the column may hold NULL, which
         * readEntity maps to a null field.
         */
        public final static Property ValidTill = new Property(5, Long.class, StringDecoder.decode(new byte[] {}, new byte[] {}), false, StringDecoder.decode(new byte[] {}, new byte[] {}));
        public final static Property Touched = new Property(6, long.class, StringDecoder.decode(new byte[] {}, new byte[] {}), false, StringDecoder.decode(new byte[] {}, new byte[] {}));
        public final static Property Length = new Property(7, long.class, StringDecoder.decode(new byte[] {}, new byte[] {}), false, StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    public CacheObjectDao(Database db) {
        super(db);
    }

    public CacheObjectDao(Database db, DaoSession daoSession) {
        super(db, daoSession);
    }

    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public Integer getKey(CacheObject entity) {
        if (null != entity) { return entity.get_id(); } else { return null; }
    }

    /**
     * Always throws UnsupportedOperationException, so callers of this DAO must not depend on
     * hasKey.
     */
    @Override
    public boolean hasKey(CacheObject entity) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Reads the id from the first column of the entity's block, which starts at offset when rows
     * are joined with other tables.
     */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        return cursor.getInt(offset + 0);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Returns the id already on the entity and ignores rowId, so the table's key is whatever the
     * entity carried before insert.
     */
    @Override
    public final Integer updateKeyAfterInsert(CacheObject entity, long rowId) {
        return entity.get_id();
    }

    /**
     * Builds a new entity from eight consecutive columns starting at offset; each nullable column
     * is checked with isNull so SQL NULL becomes Java null rather than a default value.
     */
    @Override
    public CacheObject readEntity(Cursor cursor, int offset) {
        CacheObject entity = new CacheObject(
                cursor.getInt(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // relativePath
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eTag
                cursor.isNull(offset + 5) ? null : Long.valueOf(cursor.getLong(offset + 5)), // validTill
                cursor.getLong(offset + 6), // touched
                cursor.getLong(offset + 7) // length
        );
        return entity;
    }

    /**
     * Refills an existing entity in place with the same column order and NULL handling as the
     * constructing overload above.
     */
    @Override
    public void readEntity(Cursor cursor, CacheObject entity, int offset) {
        entity.set_id(cursor.getInt(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRelativePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setETag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValidTill(cursor.isNull(offset + 5) ? null : Long.valueOf(cursor.getLong(offset + 5)));
        entity.setTouched(cursor.getLong(offset + 6));
        entity.setLength(cursor.getLong(offset + 7));
    }

    /**
     * Writes all eight fields into an insert or update statement; parameter n holds the property
     * with ordinal n−1, so Url (ordinal 1) goes to parameter 2.
     */
    @Override
    public final void bindValues(Statement stmt, CacheObject entity) {
        // Statements are reused, so clearing first is what leaves a null field as SQL NULL instead
        // of the previous row's value.
        stmt.clearBindings();

        // The id is always bound, including zero, because keys come from the entity, not the
        // database.
        stmt.bindLong(1, entity.get_id());

        String url = entity.getUrl();
        // Skipping the bind for null relies on the clearBindings call above to leave parameter 2
        // as NULL.
        if (null != url) { stmt.bindString(2, url); }

        String key = entity.getKey();
        if (null != key) { stmt.bindString(3, key); }

        String relativePath = entity.getRelativePath();
        if (null != relativePath) { stmt.bindString(4, relativePath); }

        String eTag = entity.getETag();
        if (null != eTag) { stmt.bindString(5, eTag); }

        // Unboxed only when present; a null ValidTill leaves parameter 6 as NULL.
        Long validTill = entity.getValidTill();
        if (null != validTill) { stmt.bindLong(6, validTill); }
        stmt.bindLong(7, entity.getTouched());
        stmt.bindLong(8, entity.getLength());
    }

    /**
     * Same bindings as the Statement overload, for Android's native SQLiteStatement; both must be
     * changed together to keep column order consistent.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CacheObject entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.get_id());

        String url = entity.getUrl();
        if (null != url) { stmt.bindString(2, url); }

        String key = entity.getKey();
        if (null != key) { stmt.bindString(3, key); }

        String relativePath = entity.getRelativePath();
        if (null != relativePath) { stmt.bindString(4, relativePath); }

        String eTag = entity.getETag();
        if (null != eTag) { stmt.bindString(5, eTag); }

        Long validTill = entity.getValidTill();
        if (null != validTill) { stmt.bindLong(6, validTill); }
        stmt.bindLong(7, entity.getTouched());
        stmt.bindLong(8, entity.getLength());
    }
}
