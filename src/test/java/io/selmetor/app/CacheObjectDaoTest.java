/*
 * Checks that the CacheObject DAO binds and reads rows the way the app's cached-file lookup needs,
 * against a table each test creates itself. setUp builds the table and the session, insert binds
 * an entity into a raw positional INSERT, and findCached runs the URL-filtered, validTill-ordered,
 * one-row query. The tests then read the chosen row back through the entity's getters.
 */
package io.selmetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import io.selmetor.spring.dao.CacheObject;
import io.selmetor.spring.dao.DaoMaster;
import io.selmetor.spring.dao.DaoSession;
import io.selmetor.spring.database.Statement;
import io.selmetor.spring.query.QueryBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheObjectDaoTest {
    /**
     * The apostrophe checks that the URL goes through bound parameters in both the insert and the
     * query, because pasted into SQL text it would end a string literal.
     */
    private static final String URL = "https://example.com/it's.png";

    private DaoSession session;

    @Before
    public void setUp() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "cache.db").getReadableDatabase();
        // The columns are listed in the order bindValues fills the placeholders. The INSERT below
        // names no columns, so this order must match eight for eight.
        db.execSQL("CREATE TABLE \"" + CacheObjectDao.TABLENAME + "\" (_id INTEGER PRIMARY KEY, url TEXT, key TEXT,"
                + " relativePath TEXT, eTag TEXT, validTill INTEGER, touched INTEGER, length INTEGER)");
        session = new DaoMaster(db).newSession();
    }

    private void insert(CacheObject entity) {
        Statement stmt = session.getDatabase().compileStatement(
                "INSERT INTO \"" + CacheObjectDao.TABLENAME + "\" VALUES (?,?,?,?,?,?,?,?)");
        // bindValues fills the ? placeholders from the entity's fields, and the second test checks
        // that null fields come back as null.
        session.getCacheObjectDao().bindValues(stmt, entity);
        stmt.executeInsert();
        stmt.close();
    }

    // The query BasicApplication.findCachedFile runs.
    private List<CacheObject> findCached(String url) {
        QueryBuilder<CacheObject> qb = session.getCacheObjectDao().queryBuilder();
        qb.where(CacheObjectDao.Properties.Url.eq(url));
        // Ascending validTill together with limit 1 picks the earliest entry. With rows at 300 and
        // 100 for the same URL, id 2 at 100 is returned.
        qb.orderAsc(CacheObjectDao.Properties.ValidTill);
        qb.limit(1);
        return qb.list();
    }

    @Test
    public void findsTheEarliestValidFileForUrl() {
        insert(new CacheObject(1, URL, "k1", "late.png", "e1", 300L, 1L, 10L));
        insert(new CacheObject(2, URL, "k2", "early.png", "e2", 100L, 2L, 20L));
        // This row has the lowest validTill, 50, so only the URL filter can keep it out of the
        // result.
        insert(new CacheObject(3, "https://example.com/other.png", "k3", "other.png", "e3", 50L, 3L, 30L));

        List<CacheObject> found = findCached(URL);

        assertEquals(1, found.size());
        assertEquals(2, found.get(0).get_id());
        assertEquals("early.png", found.get(0).getRelativePath());
        assertEquals(Long.valueOf(100L), found.get(0).getValidTill());
        // A URL with no rows gives an empty list, not null.
        assertTrue(findCached("https://example.com/unknown.png").isEmpty());
    }

    @Test
    public void nullColumnsReadBackAsNulls() {
        // The key, path, eTag and validTill are null, while touched and length keep their values.
        insert(new CacheObject(4, URL, null, null, null, null, 7L, 8L));

        CacheObject found = findCached(URL).get(0);

        assertNull(found.getKey());
        assertNull(found.getRelativePath());
        assertNull(found.getETag());
        assertNull(found.getValidTill());
        assertEquals(7L, found.getTouched());
        assertEquals(8L, found.getLength());
    }
}
