/*
 * Opens SQLCipher databases with a password given as a String or a char array. Each database is
 * returned wrapped in a CipherDatabaseWrapper, so DatabaseHelper.DatabaseOpener callers only see
 * Database.
 */
package io.selmetor.spring.database;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class CipherOpenHelper extends SQLiteOpenHelper implements DatabaseHelper.DatabaseOpener {
    @Override
    public Database openWritable(String password) {
        return wrap(getWritableDatabase(password));
    }

    /**
     * All four open methods go through this; being final, subclasses cannot swap the wrapper type.
     */
    public final Database wrap(SQLiteDatabase database) {
        return new CipherDatabaseWrapper(database);
    }

    @Override
    public Database openReadable(char[] password) {
        return wrap(getReadableDatabase(password));
    }

    @Override
    public Database openReadable(String password) {
        return wrap(getReadableDatabase(password));
    }

    @Override
    public Database openWritable(char[] password) {
        return wrap(getWritableDatabase(password));
    }
}
