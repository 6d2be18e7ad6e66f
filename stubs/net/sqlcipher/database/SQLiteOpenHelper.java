// Stands in for SQLCipher's open helper (net.sqlcipher.database.SQLiteOpenHelper). Its subclass
// names no file, so it opens one in-memory database; the password goes unused (no encryption here).
package net.sqlcipher.database;

public class SQLiteOpenHelper {
    private SQLiteDatabase database;

    public SQLiteDatabase getWritableDatabase(String password) {
        return open();
    }

    public SQLiteDatabase getWritableDatabase(char[] password) {
        return open();
    }

    public SQLiteDatabase getReadableDatabase(String password) {
        return open();
    }

    public SQLiteDatabase getReadableDatabase(char[] password) {
        return open();
    }

    private synchronized SQLiteDatabase open() {
        if (database == null) {
            database = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.create(null));
        }
        return database;
    }
}
