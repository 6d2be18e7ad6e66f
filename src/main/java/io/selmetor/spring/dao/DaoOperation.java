/*
 * Describes one DAO operation: its kind, target DAO, optional database and flag bits. Its volatile
 * result, error, timing and state fields let one thread write outcomes that another reads.
 * wakeWaiters releases threads waiting on the instance's monitor.
 */
package io.selmetor.spring.dao;

import io.selmetor.spring.orm.AbstractDao;
import io.selmetor.spring.database.Database;

public class DaoOperation {
    public OperationType type;
    public AbstractDao<Object, Object> dao;
    public Object tag;
    public int flags;
    public Database database;

    public volatile Object result;
    public volatile Throwable error;
    public volatile long startTime;
    public volatile long endTime;
    public volatile int state;

    public boolean hasError() {
        return error != null;
    }

    public void clearError() {
        error = null;
    }

    public boolean isFlagSet() {
        // Tests only bit 0, so flags 3 gives true and flags 2 gives false.
        return (flags & 1) != 0;
    }

    /**
     * Wakes all threads waiting on this operation.
     */
    public synchronized void wakeWaiters() {
        notifyAll();
    }

    public Database resolveDatabase() {
        // An explicitly set database takes precedence, and the DAO's own database is the fallback.
        return database == null ? dao.getDatabase() : database;
    }

    public boolean isSameDatabase(DaoOperation other) {
        // Both operations need bit 0 set, and the resolved databases must be the same instance by
        // reference, not merely equal.
        return other != null && isFlagSet() && other.isFlagSet() && resolveDatabase() == other.resolveDatabase();
    }

    public enum OperationType {
        Insert,
        InsertInTxIterable,
        InsertInTxArray,
        InsertOrReplace,
        InsertOrReplaceInTxIterable,
        InsertOrReplaceInTxArray,
        Update,
        UpdateInTxIterable,
        UpdateInTxArray,
        Delete,
        DeleteInTxIterable,
        DeleteInTxArray,
        DeleteByKey,
        DeleteAll,
        TransactionRunnable,
        TransactionCallable,
        QueryList,
        QueryUnique,
        Load,
        LoadAll,
        Count,
        Refresh
    }
}
