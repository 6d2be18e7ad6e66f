/*
 * Groups one Database with the daos built on it. The constructor makes a single CacheObjectDao up
 * front, passing it the database and this session, and the getters hand back those same instances.
 */
package io.selmetor.spring.dao;

import io.selmetor.app.CacheObjectDao;
import io.selmetor.spring.database.Database;

/**
 * The daos of one open database.
 */
public class DaoSession {
    private final Database db;
    private final CacheObjectDao cacheObjectDao;

    public DaoSession(Database db) {
        this.db = db;
        this.cacheObjectDao = new CacheObjectDao(db, this);
    }

    public CacheObjectDao getCacheObjectDao() {
        return cacheObjectDao;
    }

    public Database getDatabase() {
        return db;
    }
}
